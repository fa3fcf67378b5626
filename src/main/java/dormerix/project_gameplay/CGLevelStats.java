/*
 * Holds one run's score, coins and two perfect flags as statics; Reset returns them to zero and
 * true.
 */
package dormerix.project_gameplay;

/**
 * The current run's results.
 */
public class CGLevelStats
{
	public static int m_nScore = 0;
	public static int m_nCoins = 0;
	public static boolean m_bPerfectLevel = true;
	public static boolean m_bPerfectFlying = true;

	public static void Reset()
	{
		m_nScore = 0;
		m_nCoins = 0;
		m_bPerfectLevel = true;
		m_bPerfectFlying = true;
	}

	public static void SetScore(int nScore)
	{
		m_nScore = nScore;
	}
}
