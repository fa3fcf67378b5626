package com.baltoro.flappyturtle;

import static org.junit.Assert.assertEquals;

import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sound prompt, the splash and the menu load, up to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	// Runs nMs of frames and gives the screens that were current, each once, in order
	static String Path(int nMs)
	{
		String szPath = DeviceRun.ScreenName();
		String szLast = szPath;
		// Time is counted in frames of eFrameTime, not in real time.
		for (int t = 0; t < nMs; t += DeviceRun.eFrameTime)
		{
			DeviceRun.Frame();
			if (!DeviceRun.ScreenName().equals(szLast))
			{
				szLast = DeviceRun.ScreenName();
				szPath += " " + szLast;
			}
		}
		return szPath;
	}

	// Answers the prompt at x and checks the way to the menu and the options that the answer set
	static void Answer(float x, boolean bOn)
	{
		// The options start opposite to the answer, so the asserts prove that the tap set them.
		Options.SoundOnOff = !bOn;
		Options.MusicOnOff = !bOn;
		DeviceRun.Start();
		assertEquals("SoundScreen", DeviceRun.ScreenName());
		// y 335 is the row of the buttons. x 270 picks Yes and x 530 picks No.
		DeviceRun.Tap(x, 335);
		assertEquals("SoundScreen SplashScreen LoadingMenuScreen MainMenuScreen", Path(3500));
		assertEquals(bOn, Options.SoundOnOff);
		assertEquals(bOn, Options.MusicOnOff);
		assertEquals(bOn, CGSoundSystem.IsMusicPlayed());
	}

	// Guards the start: Yes turns sound and music on, No turns them off, both reach the menu
	@Test
	public void promptAnswerSetsSoundAndOpensMenu()
	{
		Answer(270, true);
		// Each answer starts a fresh run with DeviceRun.Start, so the first answer does not carry
		// over.
		Answer(530, false);
	}
}
