/*
 * Runs the side-scrolling gameplay from static state: screen scaling, level setup, the per-frame
 * update of character, camera, track, obstacles and particles, rendering, and game-over handling.
 * Load1 computes the letterbox scale and offsets. Load2 loads textures, builds the character and
 * calls RestartLevel, which rebuilds the track and resets the camera and stats. Each frame, Update
 * advances time and calls UpdateInternal, which moves a target X ahead of the character, scrolls
 * the track and obstacles, counts passed pipes and eases the camera. Render then draws from those
 * values and steps the particle dynamics. EventWin and EventLost start a delayed game over that
 * UpdateInternal counts down.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.VectorF3;
import dormerix.particles.CGDynamicObj3D;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.system.OpenGLRenderer;

import java.io.DataInputStream;
import java.util.Iterator;
import java.util.Vector;

public class CGEngine
{
	public static final int eGameMode_Story = 0;
	public static final int eGameMode_Survival = 1;
	public static final int eGameMode_Menu = 2;
	
	public static final int eGameWorld_1 = 0;
	public static final int eGameWorld_2 = 1;
	public static final int eGameWorld_3 = 2;
	
	public static final int eLevelsPerWorld = 6;

	//good score and best score for story levels 
	public static final int m_arrStoryLevelGoodScore[] = 
	{
		700, 1100, 1400,
		2300, 2300, 2100,
		2100, 2100, 2100,
		1700, 1800, 1900,
		1400, 2000, 1400,
		1600, 1800, 1400 };

	/**
	 * Each score table holds eighteen entries, three per row, which equals three worlds times
	 * eLevelsPerWorld.
	 */
	public static final int m_arrStoryLevelBestScore[] = 
	{
		780, 1220, 1540,
		2500, 2700, 2500,
		2500, 2500, 2500,
		2100, 2200, 2300,
		1800, 2400, 1800,
		2000, 2200, 1800 };
	
	/**
	 * When set, the next UpdateInternal adds five pipe obstacles 210 units apart ahead of the
	 * target, then clears the flag.
	 */
	public static boolean m_bGeneratePipes = false;
	
	public static HudScreen m_hudScreen = null;
	
	public static float m_fScreenOffsetX = 0f;
	public static float m_fScreenOffsetY = 0f;
	public static float m_fEngineScale = 1.0f;

	public static boolean m_bPause = false;
	/**
	 * Holds the delta of the last Update, or zero when paused or inactive. Render steps the
	 * dynamics with this value.
	 */
	protected static int m_nUpdateDeltaTime = 0;
	protected static int m_nTime = 0;

	protected static int m_nUpdateTick = 0;

	/**
	 * Fits an 800x480 layout into the screen using the smaller axis scale. For example, on
	 * 1280x720 the X scale is 1.6 and the Y scale is 1.5, so the scale is 1.5. That gives an X
	 * offset of (1280-1200)/2 = 40 and a Y offset of 0.
	 */
	public static void Load1 (DataInputStream dis)
	{
		int nScreenX = 800;
		int nScreenY = 480;
		
		float fScaleX = (float)ApplicationData.screenWidth / nScreenX;
		float fScaleY = (float)ApplicationData.screenHeight / nScreenY;
		
		if(fScaleX < fScaleY) m_fEngineScale = fScaleX;
		else m_fEngineScale = fScaleY;
		
		m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2f;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2f;
		
		Destroy();
			
	}

	public static Track m_Track = null;
	public static Character m_Character = null;

	public static boolean m_bGameActive = false;
	public static boolean m_bGameOver = false;
	public static int m_nGameOverDelay = 0;
	/**
	 * Holds 1 after a win, -1 after a loss and 0 while playing.
	 */
	public static int m_nGameResult = 0;

	public static int m_nCurrentWorld = 0;
	public static int m_nCurrentMode = eGameMode_Menu;
	public static int m_nCurrentLevel = -1;

	public static CGTexture m_GroundTextures[] = null;
	public static CGTexture m_FlashTexture = null;
	
	public static int m_currentBg = 0;
	public static float m_flashTime = 0;

	public static float m_fBulletTime = 1.0f;
	public static float m_fTargetBulletTime = 1.0f;

	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fSpeedCameraZ;
	public static float m_fTargetCameraZ;

	public static float m_fTargetX, m_fTargetY;
	protected static int m_lastCollision;
	protected static int m_currentCollision;
	
	public static void Load2 (DataInputStream dis)
	{
		TrackPieceData.PrepareEnvironment(m_nCurrentWorld);
		
		m_GroundTextures = new CGTexture[1];
		
		// The file name uses the one-based world number, so world 0 loads lvl1_main_bg_0.png.
		m_GroundTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/lvl"+(m_nCurrentWorld+1)+"_main_bg_0.png");
		
		m_FlashTexture = TextureManager.CreateFilteredTexture("/gameplay/flash.png");
		
		TextureManager.CreateFilteredTexture("/Particles/explosion_3.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_bubble.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_chest_01.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_chest_02.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_fish_01.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_fish_02.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_fish_03.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_jelly_01.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_jelly_02.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_krab_01.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_krab_02.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_krab_03.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_krab_04.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_krab_05.png");
		TextureManager.CreateFilteredTexture("/Particles/ft_medal.png");
		TextureManager.CreateFilteredTexture("/Particles/log.txt");
		TextureManager.CreateFilteredTexture("/Particles/star_01.png");
		TextureManager.CreateFilteredTexture("/Particles/star_01_add.png");
		TextureManager.CreateFilteredTexture("/Particles/star_02.png");
		TextureManager.CreateFilteredTexture("/Particles/star_glow.png");
		TextureManager.CreateFilteredTexture("/Particles/tail_3_add.png");		
		
		// The HUD is built once and reused across loads.
		if(m_hudScreen == null)
			m_hudScreen = new HudScreen();
				
		// The character must exist before RestartLevel below, which calls Start on it.
		m_Character = new Character();
		m_Character.Init();
		
		m_fTargetX = 0;
		m_fTargetY = 0;
		m_fCameraX = m_fTargetX;
		m_fCameraY = m_fTargetY;

		m_nTime = 0;

		m_bGameActive = true;
		
		RestartLevel();

		ApplicationData.setGameMode();
		ApplicationData.CheckMusic();
				
		m_fBulletTime = 1.0f;
		m_fTargetBulletTime = 1.0f;
		CGDynamicObj3D.ClearCurrentDynamics();
		
		m_arrParticles = new Vector<CGDynamicObj3D>();
		
		m_glowParticles = CGDynamicObj3D.AddToCurrentDynamics("ft_sea_glow.do", m_fTargetX-100f, 256, 0);

	}

	/**
	 * Needs m_Character and m_GroundTextures from Load2. It rebuilds the track from three long
	 * straight pieces, places the character at X 250 with the camera on it, and resets collision,
	 * pause, game-over, stats and particle state.
	 */
	public static void RestartLevel()
	{
        m_Track = new Track();

        for(int i = 0; i < 3; i++)
		    m_Track.AddTrackPiece(TrackPieceData.eTrackPieceType_StraightLong);
		
		// With the single ground texture Load2 creates, this wraps back to 0.
		m_currentBg++;
		if(m_currentBg >= m_GroundTextures.length)
			m_currentBg = 0;

		m_Character.Start(250f);
		m_lastCollision = 0;
		m_currentCollision = 0;

		m_fTargetX = 250f;
		m_fTargetY = m_Character.m_fPositionY;
		m_fCameraX = m_fTargetX;
		m_fCameraY = m_fTargetY;
		// Starts at 350, the base of the speed-driven Z target in UpdateInternal.
		m_fCameraZ = 350f;
		m_fTargetCameraZ = 350f;
		m_fSpeedCameraZ = 20f;

		m_bPause = false;
		m_nUpdateTick = 0;
		
		ApplicationData.setGameMode();
		
		CGLevelStats.Reset();
		
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;

		m_fBulletTime = 1.0f;
		m_fTargetBulletTime = 1.0f;
		CGDynamicObj3D.ClearCurrentDynamics();
		m_arrParticles = new Vector<CGDynamicObj3D>();

		m_glowParticles = CGDynamicObj3D.AddToCurrentDynamics("ft_sea_glow.do", m_fTargetX-100f, 256, 0);
	}

	public static int Init ()
	{
		return (1);
	}

	public static void Destroy ()
	{
		
	}

	/**
	 * Does nothing while the game is inactive or paused, so m_nTime only counts unpaused play and
	 * the dynamics stand still.
	 */
	public static void Update (int nDeltaTimeInMs)
	{
		m_nUpdateDeltaTime = 0;
		if((m_bGameActive == false) || (m_bPause == true)) return;

		m_nUpdateDeltaTime = nDeltaTimeInMs;
		m_nTime += m_nUpdateDeltaTime;
		
		UpdateInternal(nDeltaTimeInMs);
	}

	public static void UpdateInternal (int nDeltaTimeInMs)
	{
		if(m_Track == null) return;
		
		float fAdd;
		float fAdd1;
		int nCurrentIndex;

		m_nUpdateTick++;

		m_Character.Update(nDeltaTimeInMs);

		// While the character is in state 2, the flash starts at 0.1 s and counts down by the
		// frame time. Any other state clears it. Render draws the flash only while it is positive.
		if(m_Character.m_nState == 2)
		{
			if(m_flashTime == 0)
				m_flashTime = 0.1f;
			m_flashTime -= nDeltaTimeInMs/1000f;
			if(m_flashTime == 0)
				m_flashTime -= nDeltaTimeInMs/1000f;
		}
		else
			m_flashTime = 0;

		// The cast applies to the position before the division. For example, X 1234.7 becomes
		// 1234, then 12.
		CGLevelStats.SetScore((int)m_Character.m_fPositionX/100);

	    {
	    	// The look-ahead grows with speed. At exactly eMummyMinSpeed it is 250 + 80 = 330
	    	// units ahead of the character.
	    	float fDist = 250f + m_Character.m_fCurrentSpeed / Character.eMummyMinSpeed * 80f;

	        float fDX = m_Character.m_fPositionX+fDist;

		    // Catch-up speed scales with the gap, up to 1200 units per second at gaps of 200 or
		    // more. A gap of 100 with a 16 ms frame gives 0.5 * 1200 * 0.016 = 9.6 units. Clamping
		    // afterwards prevents overshoot.
		    float fWsp = Math.abs(fDX-m_fTargetX)/200f;

	        if(fWsp > 1f)
	            fWsp = 1f;

	        if(fDX > m_fTargetX)
	        {
	            fAdd = (1200.0f * fWsp) * nDeltaTimeInMs / 1000.0f;
	            m_fTargetX += fAdd;
	            if(m_fTargetX > fDX)
                m_fTargetX = fDX;
	        }
	        else
	        {
	            fAdd = (1200.0f * fWsp) * nDeltaTimeInMs / 1000.0f;
	            m_fTargetX -= fAdd;
	            if(m_fTargetX < fDX)
                m_fTargetX = fDX;
	        }
        }

        nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
        
        //generate pipes ?
        if(m_bGeneratePipes)
        {
        	for(int i = 0; i < 5; i++)
        	{
        		// RandSync.nextInt() is never negative, so the obstacle Y offset lies between 0 and
        		// 199.
        		m_Track.AddObstacle(ObstacleData.eObstacle_1, m_fTargetX + (i+1) * 210, RandSync.nextInt() % 200, 100);
        	}
        	m_bGeneratePipes = false;
        }
        
        if(m_glowParticles != null)
        	m_glowParticles.SetPosition(m_fTargetX-100f, 256, 0);
        
        // When a track piece is recycled, particles spawn at the target, fish on even counts and
        // others on odd. The index is looked up again because the pieces have changed.
        if(m_Track.MoveTrackPiece(m_fTargetX)) //track piece moved, recalc or increase value
        {    
        	m_particleCounter++;
        	if(m_particleCounter%2==0)
        		AddParticlesfish(m_fTargetX);
        	else if(m_particleCounter%2==1)
        		AddParticlesOther(m_fTargetX);
        	nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
        }
        
        //move obstacles
        if(m_Track.m_Obstacles.size() > 0)
        	m_Track.MoveObstacle(m_fTargetX, ObstacleData.eObstacle_1, 210f, RandSync.nextInt()%200, 100);
        
    	// A collision value of 1 followed by 0 means the character has just cleared a pipe. That
    	// increments the pipe counter and plays the score sound.
    	m_currentCollision = m_Track.CheckObstaclesCollision(nDeltaTimeInMs);
    	
    	if(m_lastCollision==1 && m_currentCollision==0) {
    		Character.m_pipeCounter++;
    		CGSoundSystem.Play(CGSoundSystemEnums.eScore, false);
    	}
    	
    	// This must come after the comparison above, or a pass would never be seen.
    	m_lastCollision = m_currentCollision;
        
        // A negative index means no piece lies under the target, so the previous target Y is kept.
        if(nCurrentIndex >= 0)
        {
            TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
            m_fTargetY = tp.GetRealCameraAltitude();

            m_fTargetY -= 50;
          }

        // Camera X follows the target directly with no easing.
        m_fCameraX = m_fTargetX;

        m_fCameraY = m_fTargetY;

        if(m_fCameraY < m_fTargetY)
        {
            fAdd = (100.0f) * nDeltaTimeInMs / 1000.0f;
            m_fCameraY += fAdd;
            if(m_fCameraY > m_fTargetY)
                m_fCameraY = m_fTargetY;
        }
        else if(m_fCameraY > m_fTargetY)
        {
            fAdd1 = (100.0f) * nDeltaTimeInMs / 1000.0f;
            m_fCameraY -= fAdd1;
            if(m_fCameraY < m_fTargetY)
                m_fCameraY = m_fTargetY;
        }

        // The target Z is 350 plus 100 per multiple of eMummyMinSpeed, capped at 450. Half the
        // minimum speed gives 400, and the minimum speed itself already reaches the cap.
        m_fTargetCameraZ = 350f + m_Character.m_fCurrentSpeed / Character.eMummyMinSpeed * 100f;
        if(m_fTargetCameraZ > 450f)
            m_fTargetCameraZ = 450f;

        if(m_fCameraZ<m_fTargetCameraZ){
            fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000.0f;
            m_fCameraZ+=fAdd;

            if(m_fCameraZ>m_fTargetCameraZ)
                m_fCameraZ = m_fTargetCameraZ;
        }
        else if(m_fCameraZ>m_fTargetCameraZ){
            fAdd1 = m_fSpeedCameraZ * nDeltaTimeInMs / 1000.0f;
            // Zooming in runs five times faster than zooming out. With the speed of 20 set in
            // RestartLevel, that is 100 units per second in against 20 out.
            m_fCameraZ-=5*fAdd1;

            if(m_fCameraZ<m_fTargetCameraZ)
                m_fCameraZ = m_fTargetCameraZ;
        }
        
		// Counts down the delay set by EventWin or EventLost. Here only a loss in survival mode
		// acts when the delay reaches zero.
		if(m_bGameActive && (m_bGameOver == true) && (m_nGameOverDelay > 0))
		{
			m_nGameOverDelay -= nDeltaTimeInMs;
			if(m_nGameOverDelay <= 0)
			{
				m_nGameOverDelay = 0;
				if(m_nGameResult < 0)
				{
					//survival ?
					if(m_nCurrentMode == CGEngine.eGameMode_Survival )
					{
						UIScreen.SetCurrentScreen(null);
						UIScreen.SetNextScreen(null);

				        //set count
				        int nScore = CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10;
						// The survival score is distance score plus ten per coin. For example, 120
						// plus 7 coins gives 190.
						UIScreen.SetCurrentScreen(new SurvivalScoreScreen(nScore));
					}
				}
			}
		}
	}

	public static void Render ()
	{
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

		// The background is drawn in 2D first, so the 3D scene draws over it.
		Graphic2D.DrawRegion(m_GroundTextures[m_currentBg], 0, 0, 0, 0,
				ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);
			
		if(m_Track != null)
		{
			// Camera and look-at point sit 250 units behind the target X and 70 above the eased Y.
			CGCamera.m_fTargetX = m_fTargetX-250f;
			CGCamera.m_fTargetY = m_fCameraY+70f;
			CGCamera.m_fTargetZ = 0;
			CGCamera.m_fCameraX = m_fCameraX-250f;
			CGCamera.m_fCameraY = m_fCameraY+70f;
			CGCamera.m_fCameraZ = m_fCameraZ;
			CGCamera.SetFOV(30f);
			CGCamera.SetAspect((float)ApplicationData.screenWidth/ApplicationData.screenHeight);
			CGCamera.SetNearPlane(1);
			CGCamera.SetFarPlane(10000);
			
			CGCamera.SetupCamera(OpenGLRenderer.GL);
			
			//obstacles
			m_Track.RenderObstacles(m_fCameraX);
			
			if(m_Character!=null)
				m_Character.Render();
				
			m_Track.RenderLayer(TrackPieceData.eLayer1, m_fCameraX);
			
			CGDynamicObj3D.StepCurrentDynamics(m_nUpdateDeltaTime);
			
			// pack particles 
			Iterator<CGDynamicObj3D> it = m_arrParticles.iterator();
			// Tracked particles more than 500 units behind the target are removed from both the
			// dynamics and this list.
			while(it.hasNext()) {
				
				CGDynamicObj3D dynamicObj3D = it.next();
				
				VectorF3 pos = dynamicObj3D.GetPosition();
				
				if(pos.x < m_fTargetX-500f) {
					CGDynamicObj3D.RemoveFromCurrentDynamics(dynamicObj3D, '\0');
					
					// Removing through the iterator keeps the loop valid while the list shrinks.
					it.remove();
				}
			}
						
			// The flash is drawn last in a fresh 2D view, so it covers the whole scene.
			if(m_flashTime > 0)
			{
				Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
				Graphic2D.DrawRegion(m_FlashTexture, 0, 0, 0, 0,
						ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);
			}	
		}		
	}

	public static void Render2D()
	{
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		
		ApplicationData.getFontByID(0).SetSize(35f);
		
		// The FPS counter appears only when the console's FPS setting is positive.
		if(ConsoleScreen.m_nShowFPS > 0)
		{
			String str1 = "FPS = "+ApplicationData.m_nStats_FPS;
			str1 = ApplicationData.getFontByID(0).encodeDynamicString(str1);
			ApplicationData.getFontByID(0).RenderString(str1, ApplicationData.screenWidth/86, 30,	20);
		}		
		
		// The achievement popup is drawn after the FPS text, so it sits on top.
		AchievementPopup.Render();
	}

	public static void EventWin ()
	{
		// Only the first win or loss counts; later events are ignored until RestartLevel clears
		// m_bGameOver.
		if(m_bGameOver == false)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			m_nGameResult = 1;

			CGSoundSystem.Play(CGSoundSystemEnums.eAplause, false);
		}
	}

	public static void EventLost (boolean bPlaySound)
	{
		if(m_bGameOver == false)
		{
			m_bGameOver = true;
			// A loss waits 2000 ms before its result is handled, twice the win delay.
			m_nGameOverDelay = 2000;
			m_nGameResult = -1;
			
			if(bPlaySound)
				CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
		}
	}
	
	
	//particles
	protected static Vector<CGDynamicObj3D> m_arrParticles = null;
	/**
	 * UpdateInternal moves this each frame to stay 100 units behind the target at height 256.
	 */
	protected static CGDynamicObj3D m_glowParticles = null;
	/**
	 * Only its parity is used, to alternate the two particle kinds.
	 */
	protected static int m_particleCounter = 0;
	
	protected static void AddParticlesfish(float posX)
	{
		// RandSync.nextInt() is never negative, so type is 1, 2 or 3.
		int type = (RandSync.nextInt()%3 + 1);
			//up or Down
		int posY = ((RandSync.nextInt()&1) == 1) ? 384 : 0;
		// Fish spawn at either 128 or 512 height.
		posY += 128;
		
		CGDynamicObj3D.AddToCurrentDynamics("ft_fish_one_"+type+".do", posX, posY, 0);
	}
	
	protected static void AddParticlesOther(float posX)
	{
		int type = (RandSync.nextInt()%3 + 1);
		int posY = 72;
		
		//fixed Y
		CGDynamicObj3D tmp = CGDynamicObj3D.AddToCurrentDynamics("other_"+type+".do", posX, posY, 0);
		// Only these particles are kept in the list that Render prunes; fish particles are not
		// tracked.
		m_arrParticles.add(tmp);
	}
}
