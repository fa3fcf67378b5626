package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu's checks, Info, Exit and the back key, and the console.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	// Starts the app and answers the sound prompt with Yes, up to the main menu
	static void ToMenu()
	{
		DeviceRun.Start();
		DeviceRun.Tap(270, 335);
		DeviceRun.Wait(3500);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
	}

	// Guards the checks: a checked box turns its option off, unchecking turns it on again
	@Test
	public void checksSwitchSoundAndMusic()
	{
		ToMenu();
		DeviceRun.Tap(120, 425);
		// A tap on a box turns its option off at once, with no wait for a frame.
		assertFalse(Options.SoundOnOff);
		DeviceRun.Tap(680, 425);
		assertFalse(Options.MusicOnOff);
		// Turning music off stops the music playing; turning it back on restarts it.
		assertFalse(CGSoundSystem.IsMusicPlayed());
		DeviceRun.Tap(120, 425);
		DeviceRun.Tap(680, 425);
		assertTrue(Options.SoundOnOff && Options.MusicOnOff && CGSoundSystem.IsMusicPlayed());
	}

	// Guards Info: it opens the about screen, whose Back returns to the menu
	@Test
	public void infoOpensAboutAndBackReturns()
	{
		ToMenu();
		DeviceRun.Tap(400, 255);
		DeviceRun.Wait(500);
		assertEquals("AboutScreen", DeviceRun.ScreenName());
		DeviceRun.Tap(400, 395);
		DeviceRun.Wait(500);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
	}

	// Guards leaving: the back key and Exit ask first; No stays, Yes finishes the activity
	@Test
	public void backKeyAndExitAskBeforeFinishing()
	{
		ToMenu();
		DeviceRun.Key(KeyEvent.KEYCODE_BACK);
		DeviceRun.Wait(500);
		assertEquals("AbortAppScreen", DeviceRun.ScreenName());
		// The prompt's No returns to the menu. The Exit button then opens the same prompt, and its
		// Yes finishes the activity at once.
		DeviceRun.Tap(530, 335);
		DeviceRun.Wait(500);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
		assertFalse(DeviceRun.m_Activity.isFinishing());
		DeviceRun.Tap(400, 345);
		DeviceRun.Wait(500);
		assertEquals("AbortAppScreen", DeviceRun.ScreenName());
		DeviceRun.Tap(270, 335);
		assertTrue(DeviceRun.m_Activity.isFinishing());
	}

	// Guards the console: the menu key opens it, its check turns the FPS line on in a run
	@Test
	public void consoleCheckShowsFpsInRun()
	{
		// The flag is static and is reset here so that no earlier test's value carries over.
		ConsoleScreen.m_nShowFPS = 0;
		ToMenu();
		DeviceRun.Key(KeyEvent.KEYCODE_MENU);
		DeviceRun.Wait(500);
		assertEquals("ConsoleScreen", DeviceRun.ScreenName());
		DeviceRun.Tap(400, 190);
		assertEquals(1, ConsoleScreen.m_nShowFPS);
		DeviceRun.Tap(400, 395);
		DeviceRun.Wait(500);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
		DeviceRun.Tap(400, 160);
		DeviceRun.Wait(1500);
		assertEquals("GetReadyScreen", DeviceRun.ScreenName());
		// the line "FPS = n" draws one quad a glyph, spaces aside
		int nOn = DeviceRun.m_GL.m_nQuads;
		// Switching the flag off and drawing one frame removes only the FPS line's quads.
		ConsoleScreen.m_nShowFPS = 0;
		DeviceRun.Frame();
		// Spaces are dropped from the expected text. For example, 60 FPS gives "FPS=60", which is
		// 6 quads.
		assertEquals(("FPS=" + ApplicationData.m_nStats_FPS).length(), nOn - DeviceRun.m_GL.m_nQuads);
	}
}
