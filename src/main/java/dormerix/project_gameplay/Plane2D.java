package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A textured rectangle in the world: (x, y) is its top-left corner and it reaches down to y - h,
 * at depth z.
 */
public class Plane2D
{
	/**
	 * This is null until Init, so Render before Init throws NullPointerException.
	 */
	protected static float[] m_fCorners = null;

	public static void Init()
	{
		m_fCorners = new float[4 * 3];
	}

	public static void Render(CGTexture tex, float x, float y, float z, float w, float h, float alpha)
	{
		float[] c = m_fCorners;
		// y is the top edge with y up, so the lower corners are at y - h.
		c[0] = x;     c[1] = y;      c[2] = z;
		c[3] = x;     c[4] = y - h;  c[5] = z;
		c[6] = x + w; c[7] = y;      c[8] = z;
		c[9] = x + w; c[10] = y - h; c[11] = z;
		Graphic2D.DrawQuad(tex, c, 0, 0, 1, 1, 1, 1, 1, alpha);
	}
}
