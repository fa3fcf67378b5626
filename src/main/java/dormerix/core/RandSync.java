package dormerix.core;

/**
 * The synchronized rand(): the linear congruential generator of C's rand(), so, like it, every
 * value lies between 0 and 32767 and is never negative.
 */
public class RandSync
{
	protected static int m_nSeed = 1;

	/* Back to the default seed, as when srand was never called */
	public static synchronized void Init()
	{
		m_nSeed = 1;
	}

	public static synchronized void SetStartValue(int nSeed)
	{
		m_nSeed = nSeed;
	}

	public static synchronized int nextInt()
	{
		// The int overflow wraps mod 2^32, as in C. From seed 1: 1103527590, and bits 16-30 give
		// 16838.
		m_nSeed = m_nSeed * 1103515245 + 12345;
		return (m_nSeed >>> 16) & 0x7FFF;
	}
}
