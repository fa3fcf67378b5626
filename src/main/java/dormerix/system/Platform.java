package dormerix.system;

/**
 * The flag defaults to false, so the other tracks play until it is set.
 */
public class Platform
{
	// true picks the high quality music tracks
	public static boolean m_bHiMusic = false;
}
