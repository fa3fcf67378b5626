/*
 * Models a level's ground as a chain of track pieces placed end to end, and keeps the list of
 * obstacles. Each new piece starts where the previous one ends, and its height changes by a value
 * looked up from the pair of piece types. Pieces and obstacles more than 1000 units behind the
 * camera are either moved ahead of the farthest one, so the same objects are reused, or removed.
 * Lookups by X position scan the pieces in list order. Rendering and collision checks only look at
 * entries in a window around the camera or the character.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class Track 
{
	public float 	m_fTrackLength;
	public Vector   m_TrackPieces = null;
	public Vector   m_Obstacles = null;
	public float    m_fLastObstacleX;

	
	public Track()
	{
		m_TrackPieces = new Vector();
		m_Obstacles = new Vector();
		
		// Start X for placing obstacles; nothing in this class reads or changes it.
		m_fLastObstacleX = 1000;
	}
	
	/**
	 * Pieces behind fX - 1000 are moved, in list order, to the far end of the chain. For example,
	 * with pieces of width 500 at 0, 500 and 1000 and fX 1600, the chain ends at 1500. The piece
	 * at 0 moves to 1500 and the piece at 500 moves to 2000. After this, list order no longer
	 * follows X order.
	 */
	public boolean MoveTrackPiece(float fX)
	{	
		boolean isMoved = false;
		
		int nS = m_TrackPieces.size();

		float startX = -10000000;
		for (int i = 0; i < nS; i++)
		{
			TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(i);			
			if (tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth > startX)
			{
				startX = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
			}
		}
		
		for (int i = 0; i < nS; i++)
		{
			TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(i);

			if (tpp.m_fStartX < fX - 1000)
			{
				tpp.m_fStartX = startX;
				startX = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
				isMoved = true;
			}
		}
		
		return (isMoved);
	}
	
	public void AddTrackPiece(int nType)
	{
  
		int nS = m_TrackPieces.size();
		if (nS == 0)
		{
			TrackPiece tp  = new TrackPiece();
			tp.m_nType = nType;
			// The first piece keeps its type as render type, so it is the only piece that draws
			// the special layer.
			tp.m_nRenderType = nType;
			tp.m_fStartX = 0;
			tp.m_fStartY = 512;
			m_TrackPieces.addElement(tp);
		}
		else
		{
			TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS - 1);
			TrackPiece tp = new TrackPiece();
			tp.m_nType = nType;
			
			// Only the first piece gets a special layer
			tp.m_nRenderType = -1;
			
			tp.m_fStartX = tpp.m_fStartX  +TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
	        // The height change depends on the previous piece's type and the new piece's type.
	        float fDY = TrackPieceData.m_HeightTab[tpp.m_nType][tp.m_nType];		
			tp.m_fStartY = tpp.m_fStartY + fDY;
			m_TrackPieces.addElement(tp);
		}
	}
	
	public float GetGroundAltitudeForPosition(float fX)
	{
		float f;
		int nIndex = FindTrackIndexForPos(fX);
		if (nIndex >= 0)
		{
			TrackPiece tp = (TrackPiece) m_TrackPieces.elementAt(nIndex);			
			f = tp.GetRealGroundAltitude();
		}	
		else
		{
			// A position off the track gives a very low ground altitude instead of an error.
			f = -1000000;	
		}
		return (f);
	}

	public int FindTrackIndexForPos(float fX)
	{
		int nS = m_TrackPieces.size();		
		for (int i = 0; i < nS ; i++)
		{
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt(i);
			// Both ends count, so at a shared edge the piece found first in list order wins.
			if ((tp.m_fStartX <= fX) && (tp.m_fStartX + TrackPieceData.m_Data[tp.m_nType].m_fWidth >= fX))
			{
				return (i);
			}
		}
		
		return (-1);
	}
	
	public int GetSize()
	{
		return (m_TrackPieces.size());
	}
	
	TrackPiece GetTrackPiece(int nIndex)
	{
		return (TrackPiece) m_TrackPieces.elementAt(nIndex);
	}
	
	public void RenderLayer(int nLayerIndex, float fCameraX)
	{
		int nSize = m_TrackPieces.size();
		int nCurrentIndex = FindTrackIndexForPos(fCameraX);
		
		// Draws up to five pieces on each side of the camera's piece. If the camera is off the
		// track the index is -1, so pieces 0 to 4 are drawn.
		int nStartIndex = nCurrentIndex - 5;
		if (nStartIndex < 0)
		{
			nStartIndex = 0;
		}
		int nStopIndex = nCurrentIndex + 5;
		if (nStopIndex >= nSize)
		{
			nStopIndex = nSize - 1;
		}
		
		for (int i = nStartIndex; i <= nStopIndex; i++)
		{
			TrackPiece tp = (TrackPiece) m_TrackPieces.elementAt(i);			
			tp.RenderLayer(nLayerIndex);
		}
	}

	public void RenderSpecialLayer(float fCameraX)
	{
		int nSize = m_TrackPieces.size();
		int nCurrentIndex = FindTrackIndexForPos(fCameraX);
		
		int nStartIndex = nCurrentIndex - 5;
		if (nStartIndex < 0)
		{
			nStartIndex = 0;
		}
		int nStopIndex = nCurrentIndex + 5;
		if (nStopIndex >= nSize)
		{
			nStopIndex = nSize - 1;
		}
		
		for (int i = nStartIndex; i <= nStopIndex; i++)
		{
			TrackPiece tp = (TrackPiece) m_TrackPieces.elementAt(i);			
			tp.RenderSpecialLayer();
		}
	}
	
	public void RemoveFirstTracks(int nCount)
	{
		for (int i = 0; i < nCount; i++)
		{
			m_TrackPieces.removeElementAt(0);
		}
	}
	
	/**
	 * Tries spots 100 units apart until none of the obstacles lies between 150 behind and 200
	 * ahead. For example, fromX 0 with an obstacle at 120 rejects 0, 100 and 200, and returns 300.
	 */
	public float FindGoodPlaceForStart(float fromX)
	{
		for (int i = 0; true; i++)
		{
			boolean bOK = true;
			float fX = fromX + i * 100;
			int nPieceIndex = FindTrackIndexForPos(fX);
			// Past the last piece the index is -1
			if (nPieceIndex >= 0)
				this.GetTrackPiece(nPieceIndex);
			
			int nSize = m_Obstacles.size();
			for (int j = 0; j < nSize; j++)
			{
				Obstacle o = (Obstacle) m_Obstacles.elementAt(j);
				if (o.m_fPositionX > fX - 150 && o.m_fPositionX < fX + 200)
				{
					bOK = false;
					break;
				}
			}
			if (bOK == true)
			{
				return (fX);
			}
		}
	}
	
	public void AddObstacle(int nObstacleType, float x, float shiftY, float gapeHeight)
	{
		Obstacle o = new Obstacle();
		o.Init(nObstacleType, x, shiftY, gapeHeight);
		
		this.m_Obstacles.addElement(o);
	}
	
	/* Move obstacles left behind the camera ahead of the farthest one */
	public void MoveObstacle(float fCameraX, int nObstacleType, float shiftX, float shiftY, float gapeHeight)
	{
		int x = 0;
		int nSize = this.m_Obstacles.size();
		float fLastIdPosX = -1000000;
		
		// Finds the farthest obstacle X; the loop direction does not affect the result.
		for (int i = nSize - 1; i >= 0; i--)
		{
			Obstacle o = (Obstacle) this.m_Obstacles.elementAt(i);
			if (o.m_fPositionX > fLastIdPosX)
			{
				fLastIdPosX = o.m_fPositionX;
			}
		}
		
		for (int i = nSize - 1; i >= 0; i--)
		{
			Obstacle o = (Obstacle) this.m_Obstacles.elementAt(i);
			if (o.m_fPositionX < fCameraX - 1000)
			{
				// Each recycled obstacle is placed one more shiftX past the farthest one, with the
				// running offset cut to an int each time. For example, shiftX 300.5 from 2000
				// gives 2300, then 2600.
				x = (int) (x + shiftX);
				o.Init(nObstacleType, x + fLastIdPosX, shiftY, gapeHeight);
			}
		}
	}
	
	public void CheckObstacles(float fCameraX)
	{
		int nSize = this.m_Obstacles.size();
		
		// Goes backwards so removing an element doesn't shift the ones still to be checked.
		for (int i = nSize - 1; i >= 0; i--)
		{
			Obstacle o = (Obstacle) this.m_Obstacles.elementAt(i);
			if (o.m_fPositionX < fCameraX - 1000)
			{
				m_Obstacles.removeElementAt(i);
			}
		}		
	}
	
	public int CheckObstaclesCollision(int nDeltaTimeInMs)
	{
		int nSize = this.m_Obstacles.size();
		
		// Obstacles are updated in list order, and the scan stops at the first one within 400 of
		// the character that reports contact, so later obstacles are not updated on that call.
		for (int i = 0; i < nSize; i++)
		{
			Obstacle o = (Obstacle) this.m_Obstacles.elementAt(i);
			o.Update(nDeltaTimeInMs);
			if(o.m_fPositionX > CGEngine.m_Character.m_fPositionX - 400 && o.m_fPositionX < CGEngine.m_Character.m_fPositionX + 400)
			{
				int tmpValue = o.CheckCollision();
				if (tmpValue > 0)
				{
					return (tmpValue);
				}
			}
		}
		
		return (0);
	}

	public void RenderObstacles(float fCameraX)
	{
		int nSize = this.m_Obstacles.size();
		
		for (int i = 0; i < nSize; i++)
		{
			Obstacle o = (Obstacle) this.m_Obstacles.elementAt(i);
			if(o.m_fPositionX > fCameraX - 1000 && o.m_fPositionX < fCameraX + 1000)
			{
				o.Render();
			}
		}
	}

	/**
	 * Needs at least one piece. It takes the end of the last piece in list order, which after
	 * recycling may not be the farthest piece.
	 */
	public void GetTrackLength()
	{
		int nS = m_TrackPieces.size();
		
		// The track ends where the last piece ends
		TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS - 1);
		m_fTrackLength = (tpp.m_fStartX  + TrackPieceData.m_Data[tpp.m_nType].m_fWidth); 
	}
	
}
