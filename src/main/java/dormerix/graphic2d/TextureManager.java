package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Textures cached by path; a path that is no image file gives null.
 */
public class TextureManager
{
	protected static Hashtable<String, CGTexture> m_Textures = new Hashtable<String, CGTexture>();

	public static CGTexture CreateFilteredTexture(String szPath)
	{
		// Hashtable throws on a null path. A hit returns the one shared instance that every caller
		// of this path holds.
		CGTexture tex = m_Textures.get(szPath);
		if (tex != null)
			return tex;

		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
			return null;

		Bitmap bmp = BitmapFactory.decodeStream(is);
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		if (bmp == null)
			return null;

		// Failed loads are not cached, so a bad path is opened and decoded again on every call.
		tex = new CGTexture(szPath, bmp);
		m_Textures.put(szPath, tex);
		return tex;
	}

	public static CGTexture FindTexture(String szPath)
	{
		return m_Textures.get(szPath);
	}

	public static void DeleteTexture(CGTexture tex)
	{
		// The texture leaves the cache before its release, so the next create for this path loads
		// a fresh one.
		m_Textures.remove(tex.m_szPath);
		tex.Release(OpenGLRenderer.GL);
	}

	/* Empties the cache; a texture that is still held uploads again when drawn */
	public static void ClearTextures()
	{
		for (CGTexture tex : m_Textures.values())
			tex.Release(OpenGLRenderer.GL);
		m_Textures.clear();
	}
}
