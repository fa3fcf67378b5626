package dormerix.core;

/**
 * Debug output to Android's log; the level is kept in the message.
 */
public class Log
{
	public static void DEBUG_LOG(int nLevel, String szText)
	{
		// Every level goes out at debug priority under the tag "dormerix". Level 4 reads "[4]
		// ...".
		android.util.Log.d("dormerix", "[" + nLevel + "] " + szText);
	}
}
