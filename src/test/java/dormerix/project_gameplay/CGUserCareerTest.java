package dormerix.project_gameplay;

import static org.junit.Assert.*;

import com.baltoro.flappyturtle.DeviceRun;

import dormerix.system.BGStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGUserCareerTest
{
	@Before
	public void setUp()
	{
		DeviceRun.Start();
	}

	// Save, Reset, Load gives back the best survival score and the level scores
	@Test
	public void saveLoadRoundTrip()
	{
		CGUserCareer.m_nBestSurvivalScore = 42;
		CGUserCareer.m_arrLevelScore[5] = 77;
		// The last slot is set too, so Save and Load must cover the array's whole length.
		CGUserCareer.m_arrLevelScore[CGUserCareer.m_arrLevelScore.length - 1] = 99;
		CGUserCareer.m_bTutorial = false;
		CGUserCareer.Save();
		CGUserCareer.Reset();
		CGUserCareer.Load();
		assertEquals(42, CGUserCareer.m_nBestSurvivalScore);
		assertEquals(77, CGUserCareer.m_arrLevelScore[5]);
		assertEquals(99, CGUserCareer.m_arrLevelScore[CGUserCareer.m_arrLevelScore.length - 1]);
		assertFalse(CGUserCareer.m_bTutorial);
	}

	// a short store gives the defaults, not the part read before it ended
	@Test
	public void shortStoreResets() throws Exception
	{
		BGStore store = BGStore.openStoreToWrite("UserCareer");
		// If the part read before the end were kept, the values 3 and 55 would show in the level
		// or the first score.
		store.getOutStream().writeInt(3);
		store.getOutStream().writeInt(55);
		store.close();
		CGUserCareer.Load();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertEquals(0, CGUserCareer.m_arrLevelScore[0]);
		assertTrue(CGUserCareer.m_bTutorial);
	}

	// IsGoodScore beats slot 9 of the level scores, whatever the best score is
	@Test
	public void isGoodScoreUsesSlot9()
	{
		CGUserCareer.Reset();
		CGUserCareer.m_arrLevelScore[9] = 50;
		// Were the best score of 1000 compared, 51 would fail. With slot 9 at 50, 51 is good and
		// 50 is not, so the test is strictly greater.
		CGUserCareer.m_nBestScore = 1000;
		assertTrue(CGUserCareer.IsGoodScore(51));
		assertFalse(CGUserCareer.IsGoodScore(50));
	}
}
