package dormerix.core;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.OpenGLRenderer;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's shared state and its frame: input queued from the UI thread, the game in game mode
 * and the screens above it.
 */
public class ApplicationData
{
	public static Activity m_AppActivity = null;

	/**
	 * These are the layout size until they are set elsewhere.
	 */
	public static int screenWidth = 800;
	public static int screenHeight = 480;

	public static CGFont defaultFont = null;
	public static LanguagePack lp = null;

	public static int m_nStats_FPS = 0;

	protected static Game m_Game = null;
	protected static boolean m_bGameMode = false;

	protected static long m_nAppTime = 0;
	/**
	 * -1 means no frame yet, and the next frame steps 0 ms.
	 */
	protected static long m_nLastFrameTime = -1;
	protected static long m_nFPSStartTime = 0;
	protected static int m_nFPSFrames = 0;

	// TouchCommand and KeyCommand objects and Runnables, from the UI thread to the GL thread
	protected static ConcurrentLinkedQueue<Object> m_Commands = new ConcurrentLinkedQueue<Object>();

	public static void Init(Activity activity, Game game)
	{
		m_AppActivity = activity;
		m_Game = game;
		m_bGameMode = false;
		m_nLastFrameTime = -1;
		// Static state outlives an activity. Clearing drops commands queued for an earlier one.
		m_Commands.clear();

		defaultFont = new CGFont();
		lp = new LanguagePack();

		game.init();
	}

	public static Game getGame()
	{
		return m_Game;
	}

	/* Only one font is built; every id gives it */
	public static CGFont getFontByID(int nID)
	{
		return defaultFont;
	}

	/* Milliseconds of frames run so far */
	public static long getAppTime()
	{
		return m_nAppTime;
	}

	public static void setGameMode()
	{
		m_bGameMode = true;
	}

	public static void setMainMenuMode()
	{
		m_bGameMode = false;
	}

	public static boolean isGameMode()
	{
		return m_bGameMode;
	}

	public static void CheckMusic()
	{
		if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Menu)
			CGSoundSystem.PlayMusicMenu();
		else
			CGSoundSystem.PlayMusicInGame();
	}

	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}

	/* The next frame steps 0 ms, so the time that the app was away moves nothing */
	public static void ResetFrameTime()
	{
		m_nLastFrameTime = -1;
	}

	/* Called from the UI thread; the command runs at the start of the next frame */
	public static void PostCommand(Object cmd)
	{
		m_Commands.add(cmd);
	}

	public static void Frame()
	{
		long nNow = SystemClock.uptimeMillis();
		// The first frame after Init or ResetFrameTime steps 0.
		int nDeltaTime = (m_nLastFrameTime < 0) ? 0 : (int)(nNow - m_nLastFrameTime);
		m_nLastFrameTime = nNow;
		m_nAppTime += nDeltaTime;

		m_nFPSFrames++;
		// Frames are counted over windows of at least 1000 ms. m_nFPSStartTime starts at 0, so the
		// first frame closes a window at once and reports 1.
		if (nNow - m_nFPSStartTime >= 1000)
		{
			m_nStats_FPS = m_nFPSFrames;
			m_nFPSFrames = 0;
			m_nFPSStartTime = nNow;
		}

		Object cmd;
		// Input is handled before the logic, so a touch counts in the frame that handles it.
		while ((cmd = m_Commands.poll()) != null)
		{
			// Anything queued that is neither a touch nor a key must be a Runnable, or the cast
			// throws.
			if (cmd instanceof TouchCommand)
				ProcessTouch((TouchCommand) cmd);
			else if (cmd instanceof KeyCommand)
				ProcessKey((KeyCommand) cmd);
			else
				((Runnable) cmd).run();
		}

		if (m_bGameMode)
			m_Game.updateLogic(nDeltaTime);

		// Order: logic, screens, clear, game drawing, then the screens over the game in the 2D
		// pixel view.
		UIScreen.UpdateScreens(nDeltaTime);

		OpenGLRenderer.GL.glClearColor(0, 0, 0, 1);
		OpenGLRenderer.GL.glClear(GL10.GL_COLOR_BUFFER_BIT);

		if (m_bGameMode)
			m_Game.drawGamePlay();

		Graphic2D.Prepare2DView(screenWidth, screenHeight);
		UIScreen.DrawScreens();
	}

	/* A touch that no control takes reaches the game, in game mode and under no modal screen */
	protected static void ProcessTouch(TouchCommand cmd)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen != null && screen.processTouch(cmd))
			return;

		// Touches reach the game only when the current screen does not take them.
		if (m_bGameMode && (screen == null || screen.m_nModalScreen == 0))
			m_Game.processTouchCommand(cmd);
	}

	protected static void ProcessKey(KeyCommand cmd)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		// Back and menu act only on the press and never reach the game. Every other key goes to
		// the game, pressed and released, in any mode.
		if (cmd.keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (cmd.pressed && screen != null)
				screen.onBack();
		}
		else if (cmd.keyCode == KeyEvent.KEYCODE_MENU)
		{
			if (cmd.pressed && screen != null)
				screen.onExternalMethod(1000);
		}
		else
		{
			m_Game.processKeyCommand(cmd);
		}
	}
}
