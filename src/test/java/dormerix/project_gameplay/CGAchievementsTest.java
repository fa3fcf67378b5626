/*
 * Checks the achievement records: the feedback of a completion through the sound pool and the
 * popup, the automatic eAchi_CompleteAll, and persistence through the "Achievements" store. setUp
 * starts the app, prepares the sound enums, turns sound on so the achieve sound can play, and
 * resets the achievements so each test starts with none completed.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.baltoro.flappyturtle.DeviceRun;
import com.baltoro.flappyturtle.R;

import dormerix.system.BGStore;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGAchievementsTest
{
	@Before
	public void setUp()
	{
		DeviceRun.Start();
		CGSoundSystemEnums.initialize();
		Options.SoundOnOff = true;
		CGAchievements.Reset();
	}

	// The first completion plays the sound and shows the popup, a repeat does neither
	@Test
	public void completeAchievementOnce()
	{
		// Cleared so that only this completion's sounds are checked.
		shadowOf(SoundEngine.m_SoundPool).clearPlayed();
		CGAchievements.completeAchievement(CGAchievements.eAchi_PerfectFlying);
		assertTrue(shadowOf(SoundEngine.m_SoundPool).wasResourcePlayed(R.raw.achieve));
		assertEquals(CGAchievements.eAchi_PerfectFlying, AchievementPopup.m_nAchievement);

		shadowOf(SoundEngine.m_SoundPool).clearPlayed();
		// Set to -1 so that a popup shown for the repeat would overwrite it and fail the check.
		AchievementPopup.m_nAchievement = -1;
		CGAchievements.completeAchievement(CGAchievements.eAchi_PerfectFlying);
		assertFalse(shadowOf(SoundEngine.m_SoundPool).wasResourcePlayed(R.raw.achieve));
		assertEquals(-1, AchievementPopup.m_nAchievement);
	}

	// eAchi_CompleteAll comes with the last of the others, not before
	@Test
	public void completeAllAfterAllOthers()
	{
		// Completes the indices below eAchi_CompleteAll - 1; if eAchi_CompleteAll were 10, that is
		// 0 to 8, with 9 left for the completion below.
		for (int i = 0; i < CGAchievements.eAchi_CompleteAll - 1; i++)
			CGAchievements.completeAchievement(i);
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_CompleteAll));
		CGAchievements.completeAchievement(CGAchievements.eAchi_CompleteAll - 1);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_CompleteAll));
		assertEquals(CGAchievements.eAchi_CompleteAll, AchievementPopup.m_nAchievement);
	}

	// Save, Reset, Load gives back the flags and the counters
	@Test
	public void saveLoadRoundTrip()
	{
		CGAchievements.completeAchievement(CGAchievements.eAchi_500_Coins);
		// The counters are set directly rather than through play.
		CGAchievements.m_nGatheredCoins = 123;
		CGAchievements.m_nSlideDistance = 456;
		CGAchievements.m_nPerfectLevels = 7;
		CGAchievements.Save();
		CGAchievements.Reset();
		CGAchievements.Load();
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_500_Coins));
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_100_Coins));
		assertEquals(123, CGAchievements.m_nGatheredCoins);
		assertEquals(456, CGAchievements.m_nSlideDistance);
		assertEquals(7, CGAchievements.m_nPerfectLevels);
	}

	// a short store resets everything, not only what was left unread
	@Test
	public void shortStoreResets() throws Exception
	{
		// Three booleans are far fewer than the flags and counters Load reads, so it reaches the
		// end of the stream.
		BGStore store = BGStore.openStoreToWrite("Achievements");
		for (int i = 0; i < 3; i++)
			store.getOutStream().writeBoolean(true);
		store.close();
		// A flag and a counter are set beforehand, so the checks show that Load cleared them and
		// did not just leave them as they were.
		CGAchievements.completeAchievement(CGAchievements.eAchi_LargeSurvival);
		CGAchievements.m_nGatheredCoins = 9;
		CGAchievements.Load();
		for (int i = 0; i < CGAchievements.eMaxAchievements; i++)
			assertFalse(CGAchievements.isAchievementCompleted(i));
		assertEquals(0, CGAchievements.m_nGatheredCoins);
	}
}
