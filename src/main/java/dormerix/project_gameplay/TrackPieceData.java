/*
 * Holds static per-type track piece metrics and per-level textures for the gameplay track. Init
 * must run first: it allocates the texture grid, the layer distances, one data entry per piece
 * type with fixed size, ground and camera values, and the height table. PrepareEnvironment then
 * fills the textures for one level index, so calling it before Init fails on the null texture
 * grid.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class TrackPieceData
{
	public final static int eLayer1 = 0;
	
	public final static int eLayerLast = 1;
		
	/**
	 * Piece type indexes run from 0 up to, but not including, eTrackPieceType_Last, which sizes
	 * every per-type array.
	 */
	public final static int eTrackPieceType_StraightLong = 0;
	
	public final static int eTrackPieceType_Last = 1;

	public int m_nType;
	public float m_fWidth, m_fHeight;	
	public float m_fGroundY;
	public float m_fTargetCameraY;
	
	//static
	public static float[] m_LayerDist = null;
	public static CGTexture[][] m_Textures = null;
	public static TrackPieceData[] m_Data = null;
	public static float[][] m_HeightTab;//second level for heightmap points
	public static CGTexture[] m_EndTextures = null;
	
	public static void Init()
	{
		m_Textures = new CGTexture[eTrackPieceType_Last][eLayerLast];
		
		m_LayerDist = new float[eLayerLast];

		m_LayerDist[eLayer1] = 0;
		
		//overwrite per level		
		m_Data = new TrackPieceData[eTrackPieceType_Last];
		for ( int i = 0; i < m_Data.length; i++ )
			m_Data[i] = new TrackPieceData();			
		
		//overwrite per level
		m_Data[eTrackPieceType_StraightLong].m_nType = eTrackPieceType_StraightLong;
		m_Data[eTrackPieceType_StraightLong].m_fWidth = 512;
		m_Data[eTrackPieceType_StraightLong].m_fHeight = 512;
		m_Data[eTrackPieceType_StraightLong].m_fGroundY = -390;
		m_Data[eTrackPieceType_StraightLong].m_fTargetCameraY = -256;
		
		
		// Each piece type gets a single height slot.
		m_HeightTab = new float[eTrackPieceType_Last][1];		
	}
	
	public static void PrepareEnvironment ( int nIndex )
	{	
		// Level files are numbered from 1, so index 0 loads lvl1_main_1.png.
		m_Textures[eTrackPieceType_StraightLong][eLayer1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_1.png");
		
		// Each call allocates a new end-texture pair and replaces the previous one.
		m_EndTextures = new CGTexture[2];
		m_EndTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_endlevel_1.png");
		m_EndTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_endlevel_2.png");
	}
}
