package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * A game as the engine drives it: set up once, loaded in steps, then updated, drawn and fed input
 * every frame.
 */
public abstract class Game
{
	/**
	 * Called once, from ApplicationData.Init.
	 */
	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String fileName);

	public abstract int stepLoading(String fileName);

	public abstract int endLoading(String fileName);

	/**
	 * Called only in game mode. The step is 0 ms on the first frame after Init or a return.
	 */
	public abstract void updateLogic(long deltaTimeInMs);

	public abstract void drawGamePlay();

	/**
	 * Only touches that no control took, in game mode and under a screen that is not modal.
	 */
	public abstract void processTouchCommand(TouchCommand cmd);

	/**
	 * Every key except back and menu, pressed and released, in any mode.
	 */
	public abstract void processKeyCommand(KeyCommand cmd);
}
