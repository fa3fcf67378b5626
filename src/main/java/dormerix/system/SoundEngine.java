package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;

import dormerix.core.ApplicationData;

import java.util.Vector;

/**
 * Sound effects by index, all in one SoundPool; the table is sized first, then each index is
 * loaded from a raw resource.
 */
public class SoundEngine
{
	public static SoundPool m_SoundPool = null;
	protected static int[] m_nSoundIDs = null;
	// looped streams, to be stopped; a sound played once ends by itself
	protected static Vector<Integer> m_Streams = new Vector<Integer>();

	public static void setNumberOfSounds(int nCount)
	{
		// The pool is made once. A later call keeps the first stream limit and makes a new, empty
		// ID table.
		if (m_SoundPool == null)
			m_SoundPool = new SoundPool(nCount, AudioManager.STREAM_MUSIC, 0);
		m_nSoundIDs = new int[nCount];
	}

	public static void initSound(int nIndex, int nResID)
	{
		// The index must be below the count given to setNumberOfSounds. SoundPool loads in the
		// background, so a play right after may be silent.
		m_nSoundIDs[nIndex] = m_SoundPool.load(ApplicationData.m_AppActivity, nResID, 1);
	}

	/* nVolume from 0 to 100 */
	public static void playSound(int nIndex, int nVolume, boolean bLoop)
	{
		float fVolume = nVolume / 100.0f;
		// A loop count of -1 repeats until stopped, and 0 plays once. A volume of 50 gives 0.5 on
		// both sides.
		int nStream = m_SoundPool.play(m_nSoundIDs[nIndex], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
		if (bLoop)
			m_Streams.add(nStream);
	}

	public static void stopAllSounds()
	{
		if (m_SoundPool == null)
			return;

		for (Integer nStream : m_Streams)
			m_SoundPool.stop(nStream);
		m_Streams.clear();
	}
}
