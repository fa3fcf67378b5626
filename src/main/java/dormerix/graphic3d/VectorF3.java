/*
 * A mutable x, y, z triple that Set overwrites in place.
 */
package dormerix.graphic3d;

public class VectorF3
{
	public float x;
	public float y;
	public float z;

	public void Set(float fX, float fY, float fZ)
	{
		x = fX;
		y = fY;
		z = fZ;
	}
}
