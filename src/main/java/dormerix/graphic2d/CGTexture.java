package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import dormerix.core.VectorF2;

import javax.microedition.khronos.opengles.GL10;

/**
 * A decoded image that is uploaded to GL the first time it is drawn, so it can be made on any
 * thread; it keeps its bitmap to upload again after a delete or a new context.
 */
public class CGTexture
{
	// Raised for each new GL context; a texture from an older one uploads again
	public static int m_nContextGeneration = 0;

	public String m_szPath;
	public Bitmap m_Bitmap;
	protected int m_nTextureID = 0;
	/**
	 * -1 never matches a generation, so the first Bind uploads.
	 */
	protected int m_nGeneration = -1;

	public CGTexture(String szPath, Bitmap bitmap)
	{
		m_szPath = szPath;
		m_Bitmap = bitmap;
	}

	public void Bind(GL10 gl)
	{
		// An id from an older context is no longer valid. A new one is made, and the old one is
		// not deleted.
		if (m_nTextureID == 0 || m_nGeneration != m_nContextGeneration)
		{
			int[] ids = new int[1];
			gl.glGenTextures(1, ids, 0);
			m_nTextureID = ids[0];
			m_nGeneration = m_nContextGeneration;

			gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_Bitmap, 0);
		}
		else
		{
			gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
		}
	}

	/* Frees the GL copy; the next Bind uploads again */
	public void Release(GL10 gl)
	{
		// The texture is deleted only within its own context. In an older context the id means
		// nothing.
		if (m_nTextureID != 0 && gl != null && m_nGeneration == m_nContextGeneration)
			gl.glDeleteTextures(1, new int[] { m_nTextureID }, 0);
		m_nTextureID = 0;
	}

	/**
	 * The bounds of the image's opaque pixels as fractions of its size, top-left in vMin and
	 * bottom-right in vMax; both stay as they were when the image is missing or fully clear.
	 */
	public static void GetBoxFromTexture(String szPath, VectorF2 vMin, VectorF2 vMax)
	{
		CGTexture tex = TextureManager.CreateFilteredTexture(szPath);
		if (tex == null)
			return;

		Bitmap bmp = tex.m_Bitmap;
		int nW = bmp.getWidth();
		int nH = bmp.getHeight();
		int nLeft = nW, nTop = nH, nRight = -1, nBottom = -1;
		for (int y = 0; y < nH; y++)
		{
			for (int x = 0; x < nW; x++)
			{
				// Any non-zero alpha counts as opaque.
				if ((bmp.getPixel(x, y) >>> 24) != 0)
				{
					nLeft = Math.min(nLeft, x);
					nRight = Math.max(nRight, x);
					nTop = Math.min(nTop, y);
					nBottom = Math.max(nBottom, y);
				}
			}
		}
		if (nRight < 0)
			return;

		vMin.x = (float) nLeft / nW;
		vMin.y = (float) nTop / nH;
		// +1 makes the max lie past the last opaque pixel. At 64 wide, opaque x 16 to 47 gives
		// 0.25 to 0.75.
		vMax.x = (float) (nRight + 1) / nW;
		vMax.y = (float) (nBottom + 1) / nH;
	}
}
