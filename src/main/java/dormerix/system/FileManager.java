package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.InputStream;
import java.net.URL;

/**
 * Paths starting with "/" name the app's assets (the asset name is the path without it).
 */
public class FileManager
{
	/* The asset, or null when there is none */
	public static InputStream OpenFile(String szPath)
	{
		try
		{
			// A leading "/" is dropped, so "/menu/splash.png" and "menu/splash.png" open the same
			// asset.
			return ApplicationData.m_AppActivity.getAssets().open(szPath.startsWith("/") ? szPath.substring(1) : szPath);
		}
		catch (Exception e)
		{
			// Any failure, a missing asset included, gives null.
			return null;
		}
	}

	/* The stream of that URL, or null when it is no URL or cannot be opened */
	public static InputStream OpenURLFile(String szName)
	{
		try
		{
			return new URL(szName).openStream();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
