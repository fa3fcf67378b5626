/*
 * One segment of the track, placed by its start corner and drawing its type's textures through
 * Plane2D. Its ground and camera heights are the start Y plus offsets stored for its type in
 * TrackPieceData.
 */
package dormerix.project_gameplay;

public class TrackPiece 
{
	public float   m_fStartX;
	public float   m_fStartY;
	public int     m_nRenderType;
	public int     m_nType;
	
	public float GetRealGroundAltitude()
	{
		return m_fStartY + TrackPieceData.m_Data[m_nType].m_fGroundY;
	}

	public float GetRealCameraAltitude()
	{
		return m_fStartY + TrackPieceData.m_Data[m_nType].m_fTargetCameraY;
	}
	
	public void RenderLayer(int nLayerIndex)
	{		
		// The layer index picks both the texture and that layer's depth value.
		Plane2D.Render(TrackPieceData.m_Textures[m_nType][nLayerIndex], 
				m_fStartX, m_fStartY, TrackPieceData.m_LayerDist[nLayerIndex], 
				TrackPieceData.m_Data[m_nType].m_fWidth, TrackPieceData.m_Data[m_nType].m_fHeight, 1.0f); 
	}
	
	public void RenderSpecialLayer()
	{
		// A negative render type means the piece has no special layer; only the first piece added
		// to a track has one.
		if (m_nRenderType >= 0)
		{
			Plane2D.Render(TrackPieceData.m_EndTextures[m_nRenderType], 
					m_fStartX, m_fStartY, TrackPieceData.m_LayerDist[TrackPieceData.eLayer1], 
					TrackPieceData.m_Data[m_nType].m_fWidth, TrackPieceData.m_Data[m_nType].m_fHeight, 1); 
		}
	}
}
