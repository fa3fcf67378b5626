package dormerix.particles;

import dormerix.core.Log;
import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * The templates and the running instances of one set; CGDynamicObj keeps the 2D set and
 * CGDynamicObj3D the world set.
 */
class CGDynamicSet
{
	/**
	 * Creating under a name already used replaces the template. Instances already running keep
	 * their values.
	 */
	Hashtable<String, Properties> m_Templates = new Hashtable<String, Properties>();
	Vector<CGDynamicObj> m_Current = new Vector<CGDynamicObj>();
	CGParticlePlanarObject m_PlanarObject = null;
	float m_fGlobalScale = 1.0f;

	void Clear()
	{
		m_Templates.clear();
		m_Current.clear();
	}

	void CreateTemplate(String szPath, String szName)
	{
		// A missing file gives a null stream, and its load throws. That lands in the same log line
		// as a bad file, and the name gets no template.
		try
		{
			InputStream is = FileManager.OpenFile(szPath);
			Properties template = new Properties();
			template.load(is);
			is.close();
			m_Templates.put(szName, template);
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Dynamic object " + szPath + " loading error!");
		}
	}

	/* obj starts at (x, y, z) and runs; null when no template has that name */
	CGDynamicObj Add(CGDynamicObj obj, String szName, float x, float y, float z)
	{
		Properties template = m_Templates.get(szName);
		if (template == null)
			return null;

		obj.Start(template, x, y, z);
		m_Current.add(obj);
		return obj;
	}

	void Step(int nDeltaTimeInMs)
	{
		// The iterator's remove drops ended instances during the loop. Removing from m_Current
		// directly would throw ConcurrentModificationException.
		Iterator<CGDynamicObj> it = m_Current.iterator();
		while (it.hasNext())
		{
			CGDynamicObj obj = it.next();
			// Age grows before the end check, so an instance is never drawn at or past its life
			// time.
			obj.m_nAge += nDeltaTimeInMs;
			if (obj.IsOver())
				it.remove();
			else
				obj.Render(m_PlanarObject, m_fGlobalScale);
		}
	}
}
