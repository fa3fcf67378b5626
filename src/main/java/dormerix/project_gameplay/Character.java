/*
 * Simulates and draws the player character. Start places it 150 units above the ground, each
 * StartJumpBig restarts a ballistic arc from the current height, and Update advances either that
 * arc or the death fall by the frame time in milliseconds. Touching the ground while descending
 * ends the run through CGEngine.EventLost, while touching it on the way up only starts the fall.
 * Init must run before Start and Update, since its frame and hit-box arrays are indexed every
 * frame.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj3D;

public class Character
{
    /**
     * Sprite size in world units, which both drawing and the hit box scale by.
     */
    public static final float eMummyHeight = 42.5f;
    public static final float eMummyWidth = 42.5f;

    /**
     * With min and max both at 145, the speed stays pinned at 145 once reached, so the add rates
     * matter only if these change.
     */
    public static float eMummyMaxSpeed = 145.0f;
    public static float eMummyMinSpeed = 145.0f;
    /**
     * Deceleration per second while dead: from 145 the speed reaches 0 after about 0.24 s.
     */
    public static float eMummyDeadSpeed = -600.0f;
    public static float eMummyAddRunSpeed = 2.0f;
    public static float eMummyQuickAddRunSpeed = 700;
    /**
     * A flap peaks 300²/(2·1000) = 45 units up after 0.3 s and is back at its start height after
     * 0.6 s.
     */
    public static float eMummyJumpVelocity = 300.0f;
    public static float eDefaultG = 1000.0f;
    
    public static int m_pipeCounter = 0;

    public float m_fPreviousPositionX;
    public float m_fPositionX;
    public float m_fPositionY;
    public float m_fRotation;
    // 0 while flying, 2 once dead
    public int m_nState;
    public int m_nStateTime;
    public int[] m_nStateAnimationSize;
    public int m_nStateFrame;
    public int m_nJumpCounter = 0;
    public boolean m_bOver;
    public boolean m_bFlyUp;

    public float m_fCollisionBoxRealTop;
    public float m_fCollisionBoxRealLeft;
    public float m_fCollisionBoxRealBottom;
    public float m_fCollisionBoxRealRight;
    /**
     * Holds one fractional box per flying frame, indexed by m_nStateFrame like the textures.
     */
    public CollisionBox[] m_CollisionBoxJump = null;

    public CGTexture[] m_TexturesJump = null;
    public CGTexture[] m_TexturesDead  = null;

    public float m_fCurrentSpeed = 10.0f;
    public int m_nRunTime = 0;

    public int m_nStepSoundIndex = 0;
    /* Related to jump */
    public float m_fJumpDefaultG;
    public float m_fStartJumpVelocity;
    public float m_fStartJumpY;

    /* Related to dead */
    public float m_fStartDeadX;
    public float m_fStartDeadY;
    public float m_fDeadVSpeed;
    public float m_fDeadHSpeed;
    public float m_fDeadPosX;
    public float m_fDeadPosY;
    
    public float m_fLastPositionX;
    public float m_fLastPositionY;
    
    public static final int eState_Jump = 0;
    public static final int eState_Dead = 1;
    public static final int eState_Last = 2;


    public void Init()
    {
        m_nStateAnimationSize = new int[eState_Last];
        m_nStateAnimationSize[eState_Jump] = 13;
        m_nStateAnimationSize[eState_Dead] = 1;

        m_TexturesJump = new CGTexture[m_nStateAnimationSize[eState_Jump]];
        for (int i = 0; i < m_nStateAnimationSize[eState_Jump]; i++)
        {
            // Frames load from duck_1.png through duck_13.png.
            m_TexturesJump[i] = TextureManager.CreateFilteredTexture("/gameplay/CHARACTER/duck_" + (i + 1) + ".png");
        }
        m_CollisionBoxJump = new CollisionBox[m_nStateAnimationSize[eState_Jump]];
        for (int i = 0; i < m_nStateAnimationSize[eState_Jump]; i++)
        {
        		CGTexture.GetBoxFromTexture("/gameplay/CHARACTER/duck_" + (i + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2);
            m_CollisionBoxJump[i] = new CollisionBox();
            // Every frame gets the same box: 0 to 0.75 of the width, and 0.2 to 0.75 of the height
            // measured down from the top.
            m_CollisionBoxJump[i].left = 0.0f;
            m_CollisionBoxJump[i].top = 0.2f;
            m_CollisionBoxJump[i].right = 0.75f;
            m_CollisionBoxJump[i].bottom = 0.75f;
        }

        m_TexturesDead = new CGTexture[m_nStateAnimationSize[eState_Dead]];
        for (int i = 0; i < m_nStateAnimationSize[eState_Dead]; i++)
        {
            // The single dead frame reuses duck_1.png.
            m_TexturesDead[i] = TextureManager.CreateFilteredTexture("/gameplay/CHARACTER/duck_" + (i + 1) + ".png");
        }
    }

    public void Start(float fStartX)
    {
        m_nState = eState_Jump;
        m_nStateTime = 0;
        m_fPositionX = fStartX;
        m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX) + 150.0f;
        // The arc origin matches the spawn height, and gravity and launch speed keep their old
        // values (zero on a new object) until the first StartJumpBig.
        m_fStartJumpY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX) + 150.0f;
    		m_nJumpCounter = 0;
        m_fCurrentSpeed = eMummyMinSpeed;
        m_nRunTime = 0;
        m_bOver = false;
        m_pipeCounter = 0; 
    }

    /**
     * Below the minimum the speed climbs at 700/s (100 becomes 111.2 after a 16 ms frame),
     * otherwise at 2/s, and never beyond the maximum.
     */
    public void ActualizeSpeed(int nDeltaTimeInMs)
    {
        m_nRunTime += nDeltaTimeInMs;
        if (m_fCurrentSpeed < eMummyMinSpeed)
        {
            m_fCurrentSpeed += eMummyQuickAddRunSpeed * nDeltaTimeInMs / 1000.0f;
        }
        else
        {
            m_fCurrentSpeed += eMummyAddRunSpeed * nDeltaTimeInMs / 1000.0f;
        }

        if (m_fCurrentSpeed > eMummyMaxSpeed)
            m_fCurrentSpeed = eMummyMaxSpeed;
    }

    public void ActualizeSpeedDead(int nDeltaTimeInMs)
    {
        m_fCurrentSpeed += eMummyDeadSpeed * nDeltaTimeInMs / 1000.0f;
        if (m_fCurrentSpeed < 0)
            m_fCurrentSpeed = 0;
    }

    /**
     * Restarts the arc from the current height, and zeroing m_nStateTime makes t in UpdateJump
     * count from this flap.
     */
    public void StartJumpBig()
    {
				CGDynamicObj3D.AddToCurrentDynamics("ft_turtle_bubbles.do", m_fPositionX, m_fPositionY + 63.75f, 0.0f);

        CGSoundSystem.Play(CGSoundSystemEnums.eJump, false);
        m_nState = eState_Jump;
        m_nStateTime = 0;
        m_nStateFrame = 0;
				m_fStartJumpY = m_fPositionY;
        m_bFlyUp = true;
        m_fJumpDefaultG = eDefaultG;
        m_fStartJumpVelocity = eMummyJumpVelocity;
       
        m_nJumpCounter++;
    }

    public void UpdateJump(int nDeltaTimeInMs)
    {
        m_nStateTime += nDeltaTimeInMs;
        float t = m_nStateTime / 1000.0f;


        ActualizeSpeed(nDeltaTimeInMs);
        float speed = m_fCurrentSpeed;
        
        m_fPositionX += nDeltaTimeInMs * speed / 1000.0f;

        float g = m_fJumpDefaultG;
        float v = m_fStartJumpVelocity;
        // Height comes in closed form from the flap's start rather than by integration, so it
        // doesn't drift with frame size.
        float newPosY = m_fStartJumpY + (v * t - (g * t*t)/2.0f);
        // Tilt follows the height change over a fixed 8 units, and only the nose-up angle is
        // capped, at about 0.449 rad.
        m_fRotation = (float)Math.atan ((newPosY - m_fPositionY) / (8.0f));
        if (m_fRotation > 0.4487989505128276) m_fRotation = (float)0.4487989505128276;
        
        if ((newPosY < m_fPositionY))
        {
            m_bFlyUp = false;
        }
        else
        {
            m_bFlyUp = true;
        }
        m_fPositionY = newPosY;
        
        // Runs at about 30 frames per second: at 500 ms, 500/33 = 15, and 15 % 13 gives frame 2.
        m_nStateFrame = (m_nStateTime/33) % m_nStateAnimationSize[m_nState];
        if (m_nStateFrame < 0)
            m_nStateFrame = 0;

        // The ground counts as 15 units below the track altitude.
        float fGroundPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX) - 15.0f;
        if (m_fPositionY < fGroundPosY)
        {
        	// Descending into the ground clamps the height and ends the run, while rising through
        	// it only starts the fall.
        	if (!m_bFlyUp)
        	{
        		m_fPositionY = fGroundPosY;
        		StartDead(true);
        	}
        	else
        	{
        		StartDead(false);
        	}
        }
    }

    public void StartDead(boolean bEnd)
    {
			// Once dead, this returns unless bEnd is true and the run isn't over yet, so EventLost
			// fires at most once until Start clears m_bOver.
			if (m_nState == 2 && (m_nState != 2 || !bEnd || m_bOver) )
            	return;
			
			// Any death, ending or not, clears both perfect flags.
			CGLevelStats.m_bPerfectLevel = false;
			CGLevelStats.m_bPerfectFlying = false;

       // The fall origin is captured only on the first call, so a later ending call keeps the fall
       // in progress.
       if (m_nState != 2)
       {
            m_nState = 2;
            m_nStateTime = 0;
            m_nStateFrame = 0;
            m_fStartDeadX = m_fPositionX;
            m_fStartDeadY = m_fPositionY;
            m_fDeadVSpeed = 0.0f;
            m_fDeadHSpeed = 1.0f;
            m_fDeadPosY = m_fStartDeadY;
            m_fDeadPosX = m_fStartDeadX;
       }
       
       m_bOver = bEnd;
       if (m_bOver)
       {
    	   	CGSoundSystem.Play(CGSoundSystemEnums.eEnemysOver, false);
       		CGEngine.EventLost(false);
       }
       else
       {
       		CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
       }
    }

    /**
     * Uses semi-implicit Euler: fall speed grows by 2000·t before the position moves, so a 16 ms
     * frame adds 32 to the speed and drops the body 0.512.
     */
    public void UpdateDead(int nDeltaTimeInMs)
    {
			m_nStateTime += nDeltaTimeInMs;
	
			ActualizeSpeedDead(nDeltaTimeInMs);
			
	    // m_fPositionX keeps advancing alongside the drawn fall position m_fDeadPosX.
	    m_fPositionX += m_fCurrentSpeed * nDeltaTimeInMs / 1000.0f;
	    m_fDeadPosX += m_fDeadHSpeed * m_fCurrentSpeed * nDeltaTimeInMs / 1000.0f;
	    	
      float t = nDeltaTimeInMs / 1000.0f;
      float g = 2000.0f;
      
      float fGroundPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fDeadPosX) - 15.0f;
      
      // Tips nose-down at 5 rad/s until past -1.5 rad.
      if (m_fRotation > -1.5f)
      	m_fRotation -= nDeltaTimeInMs / 1000.0f * 5.0f;
      
      if (fGroundPosY < m_fDeadPosY)
      {
				m_fDeadVSpeed += g*t;
	      m_fDeadPosY -= (m_fDeadVSpeed) * t;      
      }
      else
      {
      	m_fDeadVSpeed = 0;
      }
      
      // The clamp keeps a large step from pushing the body under the ground.
      if (m_fDeadPosY < fGroundPosY)
      	m_fDeadPosY  = fGroundPosY;
      
      m_nStateFrame = 0;
        
    }

    public void Update(int nDeltaTimeInMs)
    {
    	    // Previous X is kept before the step, and the last position after it.
    	    m_fPreviousPositionX = m_fPositionX;

    	    if (m_nState == eState_Jump)
            UpdateJump(nDeltaTimeInMs);
        else if (m_nState == 2)
            UpdateDead(nDeltaTimeInMs);
        
        m_fLastPositionX = m_fPositionX;
        m_fLastPositionY = m_fPositionY;
        
        // Outside the flying state, the box keeps its last flying values.
        ActualizeCollisionBox(0.0f);
    }

    public void Render()
    {
        if (m_nState == eState_Jump)
            Plane2DCenter.Render (m_TexturesJump[m_nStateFrame], m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight/2, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fRotation);
        else if (m_nState == 2)
            Plane2DCenter.Render (m_TexturesDead[m_nStateFrame], m_fDeadPosX - eMummyWidth/2, m_fDeadPosY + eMummyHeight/2, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fRotation);

    }

    public boolean IsCollisionable()
    {
        return true;
    }

    public void ActualizeCollisionBox(float fOffsetX)
    {
        if (m_nState == eState_Jump)
        {
            // With offset 0, left = x - 21.25, right = x + 10.625, top = y + 34 and bottom = y +
            // 10.625, so top lies above bottom with y growing upward.
            m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth/2 + m_CollisionBoxJump[m_nStateFrame].left * (eMummyWidth);
            m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxJump[m_nStateFrame].top * (eMummyHeight);
            m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth/2 + m_CollisionBoxJump[m_nStateFrame].right * (eMummyWidth);
            m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxJump[m_nStateFrame].bottom * (eMummyHeight);
        }
    }
}
