// Stand-in for the device: runs MainActivity under Robolectric and plays the device's part.
package com.baltoro.flappyturtle;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Character;
import dormerix.system.OpenGLRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Plays the device's part, and no more, under Robolectric: starts MainActivity, gives the renderer
 * an 800 x 480 surface with the GL stand-in, lets MediaPlayer play any data source, then runs the
 * steps of -Dplay, comma separated: "wait MS" (frames of 33 ms on Robolectric's clock), "tap X Y"
 * (a press, a frame, a release, a frame), "back" and "menu" (the key, then a frame). After each
 * step it prints the step, the current screen, game mode, the pipes passed, the bird's state and
 * x, and the quads drawn in the last frame.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun
{
	public static final int eFrameTime = 33;

	public static MainActivity m_Activity;
	public static GLStandIn m_GL;
	protected static OpenGLRenderer m_Renderer;

	public static MainActivity Start()
	{
		// Robolectric's MediaPlayer fails on a data source with no media info; here every source
		// plays 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		m_Activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		m_GL = new GLStandIn();
		m_Renderer = new OpenGLRenderer();
		m_Renderer.onSurfaceCreated(m_GL.gl, null);
		// A fixed 800 x 480 surface, unlike a device, whose size follows its screen; the tests'
		// tap points assume it.
		m_Renderer.onSurfaceChanged(m_GL.gl, 800, 480);
		return m_Activity;
	}

	public static void Frame()
	{
		ShadowLooper.idleMainLooper(eFrameTime, TimeUnit.MILLISECONDS);
		m_Renderer.onDrawFrame(m_GL.gl);
	}

	public static void Wait(int nMs)
	{
		for (int t = 0; t < nMs; t += eFrameTime)
			Frame();
	}

	public static void Tap(float x, float y)
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Frame();
		Touch(MotionEvent.ACTION_UP, x, y);
		Frame();
	}

	public static void Touch(int nAction, float x, float y)
	{
		long nNow = SystemClock.uptimeMillis();
		m_Activity.dispatchTouchEvent(MotionEvent.obtain(nNow, nNow, nAction, x, y, 0));
	}

	public static void Key(int nKeyCode)
	{
		m_Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, nKeyCode));
		m_Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, nKeyCode));
		Frame();
	}

	public static String ScreenName()
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		return (screen != null) ? screen.getName() : "none";
	}

	public static String Describe()
	{
		Character bird = CGEngine.m_Character;
		return ScreenName() + " game=" + (ApplicationData.isGameMode() ? "on" : "off")
				+ " pipes=" + Character.m_pipeCounter
				+ " bird=" + (bird != null ? bird.m_nState + " x=" + (int) bird.m_fPositionX : "-")
				+ " quads=" + m_GL.m_nQuads;
	}

	@Test
	public void run()
	{
		Start();
		System.out.println("start: " + Describe());
		for (String szStep : System.getProperty("play", "").split(","))
		{
			String[] words = szStep.trim().split("\\s+");
			if (words[0].equals("wait"))
				Wait(Integer.parseInt(words[1]));
			else if (words[0].equals("tap"))
				Tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			else if (words[0].equals("back"))
				Key(KeyEvent.KEYCODE_BACK);
			else if (words[0].equals("menu"))
				Key(KeyEvent.KEYCODE_MENU);
			else
				continue;
			System.out.println(szStep.trim() + ": " + Describe());
		}
	}
}
