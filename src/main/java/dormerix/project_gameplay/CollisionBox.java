/*
 * Holds a hit box as fractions of sprite size, defaulting to the full sprite.
 */
package dormerix.project_gameplay;

class CollisionBox 
{
	public float left = 0.0f;
	public float top = 0.0f;
	public float right = 1.0f;
	public float bottom = 1.0f;
}
