package dormerix.core;

import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Translated texts from lang_<languageID>.txt (java.util.Properties), encoded with the default
 * font when a language is first asked for.
 */
public class LanguagePack
{
	protected Hashtable<Integer, Hashtable<String, String>> m_Languages = new Hashtable<Integer, Hashtable<String, String>>();

	public String getTranslatedString(int nLanguageID, String szID)
	{
		// Each language loads once. A failed load caches an empty table and is not retried.
		Hashtable<String, String> texts = m_Languages.get(nLanguageID);
		if (texts == null)
		{
			texts = load(nLanguageID);
			m_Languages.put(nLanguageID, texts);
		}

		String str = texts.get(szID);
		// An unknown id shows as itself, so a missing entry is seen on screen
		return (str != null) ? str : ApplicationData.defaultFont.encodeDynamicString(szID);
	}

	protected Hashtable<String, String> load(int nLanguageID)
	{
		Hashtable<String, String> texts = new Hashtable<String, String>();
		Properties props = new Properties();
		try
		{
			// For language 2 this is "/lang_2.txt".
			InputStream is = FileManager.OpenFile("/lang_" + nLanguageID + ".txt");
			if (is != null)
			{
				props.load(is);
				is.close();
			}
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Language " + nLanguageID + " loading error!");
		}

		// With no file or a failed load, the table stays empty and every id shows as itself.
		for (String szKey : props.stringPropertyNames())
		{
			// Texts are stored encoded, so callers get encoded strings.
			texts.put(szKey, ApplicationData.defaultFont.encodeDynamicString(props.getProperty(szKey)));
		}
		return texts;
	}
}
