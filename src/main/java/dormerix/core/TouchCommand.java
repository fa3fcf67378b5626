package dormerix.core;

/**
 * One touch event, queued by the activity and handled at the start of the next frame.
 */
public class TouchCommand
{
	// 1 for a press, 0 for a release
	public int onPressed;
	// in screen pixels
	public int areaX;
	public int areaY;

	/**
	 * Coordinates are kept as given. Controls scale their layout to match.
	 */
	public TouchCommand(int nPressed, int nX, int nY)
	{
		onPressed = nPressed;
		areaX = nX;
		areaY = nY;
	}
}
