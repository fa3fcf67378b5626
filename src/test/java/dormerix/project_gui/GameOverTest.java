package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Instrumentation;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Character;
import dormerix.project_gameplay.PlayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The survival score screen after a death, the best score and the new-record effect, retry
 * and menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest
{
	// From get-ready: taps to start the run, then runs frames until the bird falls to its death
	static void RunToDeath()
	{
		DeviceRun.Tap(400, 300);
		// At most 100 frames; without flaps the bird must have died by then.
		for (int i = 0; i < 100 && CGEngine.m_Character.m_nState == 0; i++)
			DeviceRun.Frame();
		assertEquals(2, CGEngine.m_Character.m_nState);
	}

	// Starts the app, answers Yes, presses Play, and runs until the bird dies
	static void StartToDeath()
	{
		PlayTest.ToGetReady();
		RunToDeath();
	}

	// Guards the game over: the score 2 s on, a new best with its effect, saved and loaded
	@Test
	public void deathShowsScoreAndKeepsNewBest()
	{
		StartToDeath();
		// The best is set low after the death, so this run's score beats it.
		CGUserCareer.m_nBestSurvivalScore = 1;
		DeviceRun.Wait(1700);
		assertEquals("HudScreen", DeviceRun.ScreenName());
		// At 1.7 s the HUD still shows; its quad count is the baseline without the record effect.
		int nBefore = DeviceRun.m_GL.m_nQuads;
		DeviceRun.Wait(500);
		assertEquals("SurvivalScoreScreen", DeviceRun.ScreenName());
		assertTrue(CGLevelStats.m_nScore > 1);
		assertEquals(CGLevelStats.m_nScore, CGUserCareer.m_nBestSurvivalScore);
		// the game stands still, so only the effect's end changes the quads
		CGEngine.m_bPause = true;
		DeviceRun.Wait(300);
		int nEffect = DeviceRun.m_GL.m_nQuads;
		DeviceRun.Wait(1500);
		// The effect adds quads over the baseline, and its end takes them away again.
		assertTrue(nEffect > DeviceRun.m_GL.m_nQuads && nEffect > nBefore);
		// the system's pause, through the instrumentation that runs the activity
		Instrumentation system = ActivityThread.currentActivityThread().getInstrumentation();
		// The pause saves the career. Clearing the best and restarting then shows that Start loads
		// it back.
		system.callActivityOnPause(DeviceRun.m_Activity);
		int nBest = CGUserCareer.m_nBestSurvivalScore;
		CGUserCareer.m_nBestSurvivalScore = 0;
		DeviceRun.Start();
		assertEquals(nBest, CGUserCareer.m_nBestSurvivalScore);
	}

	// Guards the buttons: a lower score keeps the best, Retry starts afresh, Menu opens the menu
	@Test
	public void retryStartsFreshRunAndMenuOpensMenu()
	{
		StartToDeath();
		// A best of 1000 is above this run's score, so it must stay.
		CGUserCareer.m_nBestSurvivalScore = 1000;
		DeviceRun.Wait(2500);
		assertEquals("SurvivalScoreScreen", DeviceRun.ScreenName());
		assertEquals(1000, CGUserCareer.m_nBestSurvivalScore);
		// The counter is set to 3 so that Retry's reset to 0 shows.
		Character.m_pipeCounter = 3;
		DeviceRun.Tap(270, 365);
		DeviceRun.Wait(1000);
		assertEquals("GetReadyScreen", DeviceRun.ScreenName());
		assertEquals(0, Character.m_pipeCounter);
		assertEquals(0, CGEngine.m_Character.m_nState);
		RunToDeath();
		DeviceRun.Wait(2500);
		DeviceRun.Tap(530, 365);
		DeviceRun.Wait(1000);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
	}
}
