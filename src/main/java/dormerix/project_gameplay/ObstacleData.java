/*
 * Holds the shared size, collision box and textures for each obstacle type, indexed by the type
 * constants. At present there is only one type. Init is called per level with the world index: it
 * builds the table once and reloads the textures only when the world changes.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class ObstacleData 
{
	public static final int eObstacle_1 = 0;
	public static final int eObstacle_Last = 1;
	public static int			     m_nCurrentWorldIndex = -1;

	static public ObstacleData[] m_Data = null;

	public CGTexture		     m_Texture1;
	public CGTexture		     m_Texture2;
	
	public float				 m_fWidth;
	public float				 m_fHeight;
	public float				 m_fCollisionLeft;
	public float				 m_fCollisionTop;
	public float				 m_fCollisionRight;
	public float				 m_fCollisionBottom;

	public boolean				 m_UpObject;

	static public void Init(int nWorldIndex)
	{
		// Asking again for the same world keeps the textures already created.
		if (m_nCurrentWorldIndex == nWorldIndex)
		{
			return;
		}
		m_nCurrentWorldIndex = nWorldIndex;

		if (m_Data == null)
		{
			m_Data = new ObstacleData[eObstacle_Last];
			for (int i = 0; i < eObstacle_Last; i++)
			{
				m_Data[i] = new ObstacleData();
			}
		}

		// Texture names are built from the world number counting from one; world index 0 loads
		// /gameplay/lvl1_obstacle_1_down.png and /gameplay/lvl1_obstacle_1_up.png.
		m_Data[eObstacle_1].m_Texture1 = TextureManager.CreateFilteredTexture
			("/gameplay/lvl" + ((nWorldIndex + 1)) + "_obstacle_1_down.png");

		m_Data[eObstacle_1].m_Texture2 = TextureManager.CreateFilteredTexture
			("/gameplay/lvl" + ((nWorldIndex + 1)) + "_obstacle_1_up.png");

		m_Data[eObstacle_1].m_fWidth = 64;
		m_Data[eObstacle_1].m_fHeight = 512;
		// The collision box covers the whole 64 by 512 sprite.
		m_Data[eObstacle_1].m_fCollisionLeft = 0;
		m_Data[eObstacle_1].m_fCollisionTop = 0;
		m_Data[eObstacle_1].m_fCollisionRight = 64;
		m_Data[eObstacle_1].m_fCollisionBottom = 512;

		m_Data[eObstacle_1].m_UpObject = false;
	}
}
