/*
 * Loads level layouts from binary .lrs files and keeps them in a shared list that replaces the old
 * list each time a mode is chosen. Each file holds an int count followed by that many piece type
 * ints, then an int count followed by that many pairs of an int obstacle type and a float X. All
 * values are read with DataInputStream, so they are big-endian. Survival collects numbered piece
 * files, while story and menu each load one level file.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class TrackFragment 
{
	static public Vector	m_Data = null;

	public int[]      m_TrackPieces    = null;
	public int[]      m_ObstaclesType  = null;
	public float[]    m_ObstaclesX     = null;

	public TrackFragment()
	{
	}

	/**
	 * Returns 1 when the whole file was read and 0 otherwise. After a failed read, the arrays read
	 * so far stay set on the object.
	 */
	public int Load(String szFileName)
	{
		try
		{
			InputStream is = FileManager.OpenFile(szFileName);
			if (is == null)
			{
				is = FileManager.OpenURLFile(szFileName);
			}

			if (is == null)
			{
				return (0);
			}
			DataInputStream dis = new DataInputStream(is);

			try
			{
				int nTrackCount = dis.readInt();
				m_TrackPieces = new int[nTrackCount];
				for (int i = 0; i < nTrackCount; i++)
				{
					m_TrackPieces[i] = dis.readInt();
				}

				int nObstaclesCount = dis.readInt();
				m_ObstaclesType = new int[nObstaclesCount];
				m_ObstaclesX = new float[nObstaclesCount];
				for (int i = 0; i < nObstaclesCount; i++)
				{
					m_ObstaclesType[i] = dis.readInt();
					m_ObstaclesX[i] = dis.readFloat();
				}
				return (1);
			}
			catch (Exception e)
			{}
			finally
			{
				// The stream is closed whether reading succeeds or fails.
				dis.close();
			}
		}
		catch (Exception e)
		{}

		return (0);
	}

	static public void InitForSurvival()
	{
		m_Data = new Vector();
		// Loads /piece1.lrs upward and stops at the first file that is missing or unreadable, so
		// at most 99 fragments are kept.
		for (int i = 1; i < 100; i++)
		{
			TrackFragment tf = new TrackFragment();
			if (tf.Load("/piece" + i + ".lrs") > 0)
			{
				m_Data.addElement(tf);
			}
			else
			{
				break;
			}
		}
	}
	static public void InitForStory()
	{
		m_Data = new Vector();

		// There are six levels per world. For example, world 1 level 2 gives index 9, which loads
		// /level_9.lrs.
		int nIndex = CGEngine.m_nCurrentWorld * 6 + CGEngine.m_nCurrentLevel;
		nIndex++;

		TrackFragment tf = new TrackFragment();
		if (tf.Load("/level_" + nIndex + ".lrs") > 0)
		{
			m_Data.addElement(tf);
		}
	}
	static public void InitForMenu()
	{
		// The menu always uses /level_1.lrs. If that file fails to load, the list stays empty.
		m_Data = new Vector();

		int nIndex = 0;
		nIndex++;

		TrackFragment tf = new TrackFragment();
		if (tf.Load("/level_" + nIndex + ".lrs") > 0)
		{
			m_Data.addElement(tf);
		}
	}

	static public int GetFragmentsSize()
	{
		return (m_Data.size());
	}

	static public TrackFragment GetFragment(int nIndex)
	{
		return ((TrackFragment) m_Data.elementAt(nIndex));
	}
}
