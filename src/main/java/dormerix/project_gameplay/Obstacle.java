/*
 * One obstacle in a level, made of a lower sprite and an optional upper sprite with a vertical gap
 * between them for the character to pass through. Its size, textures and collision offsets come
 * from the shared ObstacleData entry chosen by type, and Init can be called again to reuse the
 * same object. CheckCollision tests the engine's character against the gap and kills the character
 * on a hit.
 */
package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

public class Obstacle 
{
	/**
	 * The character's collision box is narrowed by this amount on each side before the horizontal
	 * overlap test.
	 */
	public static float __COLLISION_BOX_MUMMY__ = 30.0f;
	
	static public int   m_nGetCoinSound = 0;
	
	public ObstacleData m_Data;
	public float        m_fPositionX;
	public float 		m_fPositionY;
	public float 		m_fGapeHeight;
	public float        m_fAngleZ;
	
	public boolean	    m_bActive;
	public boolean	    m_bVisible;
	public int   		m_nType;
	
	public CGDynamicObj m_DynamicObject = null;
	
	public void Init(int nType, float x, float shiftY, float gapeHeight)
	{
		m_Data = ObstacleData.m_Data[nType];
		m_fPositionX = x;
		// The vertical position is 150 above the given shift. For example, shiftY 50 gives 200,
		// and with gapeHeight 180 the open band runs from 200 to 380.
		m_fPositionY = 150 + shiftY;
		m_fGapeHeight = gapeHeight;
		m_nType = nType;
		m_bActive = true;
		m_bVisible = true;
		m_fAngleZ = 0.0f;
	}
	
	public float GetCollisionBoxLeft()
	{
		return (m_fPositionX + m_Data.m_fCollisionLeft);
	}
	
	public float GetCollisionBoxRight()
	{
		return (m_fPositionX + m_Data.m_fCollisionRight);
	}

	public float GetCollisionBoxTop()
	{
		return (m_fPositionY + m_Data.m_fCollisionTop);
	}

	public float GetCollisionBoxBottom()
	{
		return (m_fPositionY + m_fGapeHeight);
	}
	
	public void Update(int nDeltaTimeInMs)
	{
	}
	
	public int CheckCollision()
	{
		if (!m_bActive || !m_bVisible)
		{
			return 0;
		}
		
		// The horizontal move since the last frame is passed so the character's real box is
		// refreshed before the tests below.
		float fMummyDX = CGEngine.m_Character.m_fPreviousPositionX - CGEngine.m_Character.m_fPositionX;
		CGEngine.m_Character.ActualizeCollisionBox(fMummyDX);
		// If the two boxes don't overlap horizontally, there is no contact. For example, with the
		// obstacle's left edge at 1000, a character whose right edge is at 1025 is still clear,
		// since 1025 - 30 < 1000.
		if(CGEngine.m_Character.m_fCollisionBoxRealRight  - __COLLISION_BOX_MUMMY__ < GetCollisionBoxLeft() ||
		   CGEngine.m_Character.m_fCollisionBoxRealLeft   + __COLLISION_BOX_MUMMY__ > GetCollisionBoxRight())
		{
			return 0;
		}
		// Character is outside the gap: it hits the obstacle
		if( CGEngine.m_Character.m_fCollisionBoxRealBottom <= GetCollisionBoxTop()   || 
		    CGEngine.m_Character.m_fCollisionBoxRealTop     >= GetCollisionBoxBottom())
		{
			if (CGEngine.m_Character.IsCollisionable())
			{
				CGEngine.m_Character.StartDead(true);
			}
			// Returns 2 for a hit even when the character can't be hurt, 1 while it is inside the
			// gap, and 0 when it is not in contact.
			return 2;
		}

		return 1;	
	}
	
	public void Render()
	{
		if (m_bActive == true && m_bVisible == true)
		{
			Plane2D.Render(m_Data.m_Texture1, m_fPositionX, m_fPositionY, 0, m_Data.m_fWidth, m_Data.m_fHeight, 1);

			if (m_Data.m_Texture2 != null)
			{
				// The upper sprite starts one sprite height plus the gap above the lower sprite's
				// position.
				Plane2D.Render(m_Data.m_Texture2, m_fPositionX, 
						m_fPositionY + m_Data.m_fHeight + m_fGapeHeight, 0, m_Data.m_fWidth, m_Data.m_fHeight, 1);
			}
		}
	}
};
