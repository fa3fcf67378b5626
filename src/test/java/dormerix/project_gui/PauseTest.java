package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Instrumentation;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Character;
import dormerix.project_gameplay.PlayTest;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The HUD's pause, resume, the checks, and the quit and restart dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	// Starts the app, answers Yes, presses Play, starts the run and presses the HUD's Pause
	static void ToPause()
	{
		PlayTest.ToGetReady();
		DeviceRun.Tap(400, 300);
		DeviceRun.Wait(300);
		// Points are on DeviceRun's fixed 800 x 480 surface; 725, 40 is the HUD's Pause.
		DeviceRun.Tap(725, 40);
		assertEquals("LevelPauseScreen", DeviceRun.ScreenName());
	}

	// Guards pause and resume: the bird stands still while paused and flies on after Resume
	@Test
	public void pauseFreezesAndResumeGoesOn()
	{
		ToPause();
		float fX = CGEngine.m_Character.m_fPositionX;
		DeviceRun.Wait(500);
		// A delta of 0: while paused the bird must not move at all over 500 ms.
		assertEquals(fX, CGEngine.m_Character.m_fPositionX, 0);
		DeviceRun.Tap(400, 125);
		// Four frames of 33 ms, enough for the bird to move past fX.
		DeviceRun.Wait(100);
		assertEquals("HudScreen", DeviceRun.ScreenName());
		assertTrue(CGEngine.m_Character.m_fPositionX > fX);
	}

	// The system sends the app away for 5 s and back; gives the app time that the 5 s moved
	static long AwayAndBack()
	{
		Instrumentation system = ActivityThread.currentActivityThread().getInstrumentation();
		// The music must stop in onPause itself, before any time passes.
		system.callActivityOnPause(DeviceRun.m_Activity);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		system.callActivityOnResume(DeviceRun.m_Activity);
		// Read after resume, so the difference is only what the first frame back adds.
		long nTime = ApplicationData.getAppTime();
		DeviceRun.Frame();
		return ApplicationData.getAppTime() - nTime;
	}

	// Guards leaving the app: silent while away, the music again only where it played, and a run
	// waits behind the pause screen with the bird where it was, then Resume goes on
	@Test
	public void leavingAppStopsMusicAndPausesRun()
	{
		// at the prompt, as at a first start, music is on and none plays yet
		Options.MusicOnOff = true;
		CGSoundSystem.StopMusic();
		DeviceRun.Start();
		AwayAndBack();
		// Nothing played before leaving, so nothing may start on return.
		assertFalse(CGSoundSystem.IsMusicPlayed());
		PlayTest.ToGetReady();
		DeviceRun.Tap(400, 300);
		float fX = CGEngine.m_Character.m_fPositionX;
		// 0: the first frame back adds none of the 5 s away to the app time.
		assertEquals(0, AwayAndBack());
		assertTrue(CGSoundSystem.IsMusicPlayed());
		assertEquals("LevelPauseScreen", DeviceRun.ScreenName());
		assertEquals(fX, CGEngine.m_Character.m_fPositionX, 0);
		DeviceRun.Tap(400, 125);
		DeviceRun.Wait(100);
		assertEquals("HudScreen", DeviceRun.ScreenName());
		assertTrue(CGEngine.m_Character.m_fPositionX > fX);
	}

	// Guards the pause screen's checks: a checked box turns its option off, unchecking turns it on
	@Test
	public void checksSwitchSoundAndMusic()
	{
		ToPause();
		DeviceRun.Tap(120, 425);
		DeviceRun.Tap(680, 425);
		assertFalse(Options.SoundOnOff || Options.MusicOnOff);
		DeviceRun.Tap(120, 425);
		DeviceRun.Tap(680, 425);
		assertTrue(Options.SoundOnOff && Options.MusicOnOff);
	}

	// Guards Back: its dialog's No returns to the pause screen, Yes loads the main menu
	@Test
	public void backAsksThenQuitsToMenu()
	{
		ToPause();
		DeviceRun.Tap(400, 305);
		DeviceRun.Wait(300);
		assertEquals("QuitLevelScreen", DeviceRun.ScreenName());
		// 530, 335 is No; 270, 335 below is Yes.
		DeviceRun.Tap(530, 335);
		DeviceRun.Wait(500);
		assertEquals("LevelPauseScreen", DeviceRun.ScreenName());
		assertTrue(ApplicationData.isGameMode());
		DeviceRun.Tap(400, 305);
		DeviceRun.Wait(300);
		DeviceRun.Tap(270, 335);
		DeviceRun.Wait(1000);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
		assertFalse(ApplicationData.isGameMode());
	}

	// Guards Restart: its dialog's Yes starts the run afresh at get-ready
	@Test
	public void restartStartsRunAfresh()
	{
		ToPause();
		// A nonzero count, so the reset to 0 can be seen.
		Character.m_pipeCounter = 3;
		DeviceRun.Tap(400, 215);
		DeviceRun.Wait(300);
		assertEquals("RestartLevelScreen", DeviceRun.ScreenName());
		DeviceRun.Tap(270, 335);
		// Restart takes several frames; at most 60, about 2 s, so a failure ends here.
		for (int i = 0; i < 60 && !DeviceRun.ScreenName().equals("GetReadyScreen"); i++)
			DeviceRun.Frame();
		assertEquals("GetReadyScreen", DeviceRun.ScreenName());
		assertEquals(0, Character.m_pipeCounter);
		assertEquals(0, CGEngine.m_Character.m_nState);
		// Back near the start position, 250 give or take 20.
		assertEquals(250, CGEngine.m_Character.m_fPositionX, 20);
		assertFalse(CGEngine.m_bPause);
	}
}
