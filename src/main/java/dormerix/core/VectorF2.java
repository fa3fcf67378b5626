package dormerix.core;

/**
 * A mutable pair of floats. Callers such as GetBoxFromTexture write results into it.
 */
public class VectorF2
{
	// Shared scratch vectors for callers that only need a result for a moment
	public static VectorF2 g_Vector1 = new VectorF2();
	public static VectorF2 g_Vector2 = new VectorF2();

	public float x;
	public float y;
}
