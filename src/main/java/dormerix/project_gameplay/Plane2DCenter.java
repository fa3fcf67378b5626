package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * The rectangle of Plane2D turned by an angle in radians about its centre.
 */
public class Plane2DCenter
{
	protected static float[] m_fCorners = null;

	public static void Init()
	{
		m_fCorners = new float[4 * 3];
	}

	public static void Render(CGTexture tex, float x, float y, float z, float w, float h, float alpha, float angle)
	{
		// This is the centre of the unturned rectangle: x 0, y 10, w 4 and h 2 give (2, 9).
		float fCX = x + w / 2;
		float fCY = y - h / 2;
		float fCos = (float) Math.cos(angle);
		float fSin = (float) Math.sin(angle);
		// top-left, bottom-left, top-right, bottom-right, about the centre
		float[] dx = { -w / 2, -w / 2, w / 2, w / 2 };
		float[] dy = { h / 2, -h / 2, h / 2, -h / 2 };
		float[] c = m_fCorners;
		for (int i = 0; i < 4; i++)
		{
			// Each offset is turned counter-clockwise. At angle pi/2 the top-right offset (w/2,
			// h/2) becomes (-h/2, w/2).
			c[i * 3] = fCX + dx[i] * fCos - dy[i] * fSin;
			c[i * 3 + 1] = fCY + dx[i] * fSin + dy[i] * fCos;
			c[i * 3 + 2] = z;
		}
		Graphic2D.DrawQuad(tex, c, 0, 0, 1, 1, 1, 1, 1, alpha);
	}
}
