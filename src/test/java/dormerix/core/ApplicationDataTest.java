package dormerix.core;

import static org.junit.Assert.*;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDataTest
{
	@Before
	public void setUp()
	{
		DeviceRun.Start();
	}

	protected int Flaps()
	{
		return CGEngine.m_Character.m_nJumpCounter;
	}

	// a touch no control takes reaches the game only in game mode under a screen of modality 0
	@Test
	public void touchRouting()
	{
		// The sound prompt's No, then 3 s of splash and menu load, reach the main menu. The flap
		// count read there is the baseline for every later check.
		DeviceRun.Tap(550, 335);
		DeviceRun.Wait(3000);
		int nFlaps = Flaps();
		// main menu mode, even under a screen of modality 0 (the menu itself is modal)
		UIScreen menu = UIScreen.GetCurrentScreen();
		// A bare screen replaces the menu for one tap and gets no flap. The menu is put back
		// before Play is pressed.
		UIScreen.SetCurrentScreen(new UIScreen());
		DeviceRun.Tap(50, 50);
		assertEquals(nFlaps, Flaps());
		UIScreen.SetCurrentScreen(menu);
		DeviceRun.Tap(400, 160);
		DeviceRun.Wait(600);
		assertEquals("GetReadyScreen", DeviceRun.ScreenName());
		DeviceRun.Tap(100, 400);
		assertEquals("HudScreen", DeviceRun.ScreenName());
		assertEquals(nFlaps + 1, Flaps());
		// the HUD's pause button takes its touch
		DeviceRun.Tap(740, 40);
		assertEquals("LevelPauseScreen", DeviceRun.ScreenName());
		assertEquals(nFlaps + 1, Flaps());
		// the pause screen is modal
		DeviceRun.Tap(100, 100);
		assertEquals(nFlaps + 1, Flaps());
	}

	// RandSync never gives a negative value, whatever the seed
	@Test
	public void randNeverNegative()
	{
		// Integer.MIN_VALUE is in the list because negating it overflows back to itself.
		for (int nSeed : new int[] { -999, Integer.MIN_VALUE, -1, 12345 })
		{
			RandSync.SetStartValue(nSeed);
			for (int i = 0; i < 10000; i++)
				assertTrue(RandSync.nextInt() >= 0);
		}
	}

	// the time step comes from SystemClock: the app time grows by the frames' time
	@Test
	public void appTimeFollowsClock()
	{
		// One frame runs before the start time is read. The check is exact, so each waited frame
		// must add exactly eFrameTime to the app time.
		DeviceRun.Frame();
		long nStart = ApplicationData.getAppTime();
		DeviceRun.Wait(10 * DeviceRun.eFrameTime);
		assertEquals(10 * DeviceRun.eFrameTime, ApplicationData.getAppTime() - nStart);
	}
}
