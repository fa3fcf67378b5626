package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * Draws a 2D particle: a square centred on its position, in screen pixels.
 */
public class CGParticlePlanarObject
{
	public void Render(CGTexture tex, float x, float y, float z, float fSize, float fAlpha)
	{
		// (x, y) is the centre, so the square starts half a size before it on both axes.
		Graphic2D.DrawRect(tex, x - fSize / 2, y - fSize / 2, fSize, fSize, 0, 0, 1, 1, 1, 1, 1, fAlpha);
	}
}
