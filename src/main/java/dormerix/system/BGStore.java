package dormerix.system;

import dormerix.core.ApplicationData;
import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * A named record store: one file a store in the app's files folder, read or written whole.
 */
public class BGStore
{
	protected DataInputStream m_InStream = null;
	protected DataOutputStream m_OutStream = null;

	/**
	 * The store name is the file name directly in the files folder.
	 */
	protected static File GetFile(String szName)
	{
		return new File(ApplicationData.m_AppActivity.getFilesDir(), szName);
	}

	/* null when the store was never written */
	public static BGStore openStoreToRead(String szName)
	{
		try
		{
			File file = GetFile(szName);
			// A store never written is not an error and is not logged.
			if (!file.exists())
				return null;

			BGStore store = new BGStore();
			// The caller reads through getInStream and closes the store with close.
			store.m_InStream = new DataInputStream(new FileInputStream(file));
			return store;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Store " + szName + " cannot be read");
			return null;
		}
	}

	/* Replaces the store's content with what is written before close */
	public static BGStore openStoreToWrite(String szName)
	{
		try
		{
			BGStore store = new BGStore();
			// FileOutputStream truncates an existing file at once, so a write that fails midway
			// leaves the store empty or partial.
			store.m_OutStream = new DataOutputStream(new FileOutputStream(GetFile(szName)));
			return store;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Store " + szName + " cannot be written");
			return null;
		}
	}

	public DataInputStream getInStream()
	{
		return m_InStream;
	}

	public DataOutputStream getOutStream()
	{
		return m_OutStream;
	}

	/**
	 * Works for either kind of store. A close error is logged, not thrown.
	 */
	public void close()
	{
		try
		{
			if (m_InStream != null)
				m_InStream.close();
			if (m_OutStream != null)
				m_OutStream.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Store close failed");
		}
	}
}
