package dormerix.core;

/**
 * One key event, queued by the activity and handled at the start of the next frame.
 */
public class KeyCommand
{
	// an android.view.KeyEvent key code
	public int keyCode;
	/**
	 * true on key down, false on key up.
	 */
	public boolean pressed;

	public KeyCommand(int nKeyCode, boolean bPressed)
	{
		keyCode = nKeyCode;
		pressed = bPressed;
	}
}
