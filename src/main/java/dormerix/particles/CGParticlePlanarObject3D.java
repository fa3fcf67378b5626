package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * Draws a world particle: a square centred on its position at its depth, y up.
 */
public class CGParticlePlanarObject3D extends CGParticlePlanarObject
{
	/**
	 * One array per instance is refilled on every call, so no array is made per particle.
	 */
	protected float[] m_fCorners = new float[4 * 3];

	@Override
	public void Render(CGTexture tex, float x, float y, float z, float fSize, float fAlpha)
	{
		float h = fSize / 2;
		float[] c = m_fCorners;
		// The corners run top-left, bottom-left, top-right, bottom-right, as in Plane2D.
		c[0] = x - h; c[1] = y + h;  c[2] = z;
		c[3] = x - h; c[4] = y - h;  c[5] = z;
		c[6] = x + h; c[7] = y + h;  c[8] = z;
		c[9] = x + h; c[10] = y - h; c[11] = z;
		Graphic2D.DrawQuad(tex, c, 0, 0, 1, 1, 1, 1, 1, fAlpha);
	}
}
