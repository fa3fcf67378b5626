/*
 * Saves the settings in a fixed order to the store named Options: three booleans, two floats, then
 * an int. Any reader must use the same order.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataOutputStream;

/**
 * The player's settings, written to the store "Options".
 */
public class Options
{
	public static boolean SoundOnOff = true;
	public static boolean MusicOnOff = true;
	public static boolean Vibration = true;
	public static float SoundVolume = 1.0f;
	public static float MusicVolume = 1.0f;
	public static int languageID = 0;

	public static void writeConfigurationToStore()
	{
		// Opening for write replaces the old content; when the store cannot be opened, nothing is
		// saved.
		BGStore store = BGStore.openStoreToWrite("Options");
		if (store == null)
			return;

		try
		{
			DataOutputStream os = store.getOutStream();
			os.writeBoolean(SoundOnOff);
			os.writeBoolean(MusicOnOff);
			os.writeBoolean(Vibration);
			os.writeFloat(SoundVolume);
			os.writeFloat(MusicVolume);
			os.writeInt(languageID);
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Serialization of Options failed!");
		}
		// Close also runs after a failed write, so the file is released, but it may then hold only
		// the fields written before the failure.
		store.close();
	}
}
