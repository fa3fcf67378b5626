package dormerix.graphic2d;

import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D drawing in pixels, origin top left, and the one textured-quad routine that all drawing goes
 * through.
 */
public class Graphic2D
{
	/**
	 * Shared direct buffers in native order, as GL needs, reused by every draw on the GL thread.
	 */
	protected static FloatBuffer m_Vertices = NewBuffer(4 * 3);
	protected static FloatBuffer m_TexCoords = NewBuffer(4 * 2);
	protected static float[] m_fCorners = new float[4 * 3];

	protected static FloatBuffer NewBuffer(int nFloats)
	{
		// 4 bytes per float.
		return ByteBuffer.allocateDirect(nFloats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public static void Prepare2DView(int nWidth, int nHeight)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Bottom nHeight and top 0 put the origin top left, with y down.
		gl.glOrthof(0, nWidth, nHeight, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Draws one quad; corners holds x, y, z of the top-left, bottom-left, top-right and
	 * bottom-right corners, which get the texture's u0/v0 to u1/v1. A null texture fills the quad
	 * with the colour.
	 */
	public static void DrawQuad(CGTexture tex, float[] corners, float u0, float v0, float u1, float v1, float r, float g, float b, float a)
	{
		GL10 gl = OpenGLRenderer.GL;
		if (tex != null)
		{
			gl.glEnable(GL10.GL_TEXTURE_2D);
			tex.Bind(gl);
		}
		else
		{
			// Each draw sets its own texture state, so a colour fill never samples the last
			// texture.
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		gl.glColor4f(r, g, b, a);

		m_Vertices.clear();
		m_Vertices.put(corners, 0, 12);
		m_Vertices.position(0);
		m_TexCoords.clear();
		// The order follows the corners, top-left, bottom-left, top-right, bottom-right, which
		// form two triangles as a strip.
		m_TexCoords.put(u0).put(v0).put(u0).put(v1).put(u1).put(v0).put(u1).put(v1);
		m_TexCoords.position(0);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_Vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/* A screen rectangle, y down */
	public static void DrawRect(CGTexture tex, float x, float y, float w, float h, float u0, float v0, float u1, float v1, float r, float g, float b, float a)
	{
		// This one array is refilled on every call.
		float[] c = m_fCorners;
		c[0] = x;     c[1] = y;      c[2] = 0;
		c[3] = x;     c[4] = y + h;  c[5] = 0;
		c[6] = x + w; c[7] = y;      c[8] = 0;
		c[9] = x + w; c[10] = y + h; c[11] = 0;
		DrawQuad(tex, c, u0, v0, u1, v1, r, g, b, a);
	}

	/**
	 * u0 and v0 come before w and h here, unlike DrawRect.
	 */
	public static void DrawRegion(CGTexture tex, float x, float y, float u0, float v0, float w, float h, float u1, float v1)
	{
		DrawRect(tex, x, y, w, h, u0, v0, u1, v1, 1, 1, 1, 1);
	}

	public static void ClearScreen(float x, float y, float w, float h, int nARGB)
	{
		// ARGB to 0-1 floats. 0x80FF0000 gives r 1 and a about 0.5.
		FillRect(x, y, w, h, ((nARGB >> 16) & 0xFF) / 255.0f, ((nARGB >> 8) & 0xFF) / 255.0f, (nARGB & 0xFF) / 255.0f, (nARGB >>> 24) / 255.0f);
	}

	public static void FillRect(float x, float y, float w, float h, float r, float g, float b, float a)
	{
		DrawRect(null, x, y, w, h, 0, 0, 1, 1, r, g, b, a);
	}
}
