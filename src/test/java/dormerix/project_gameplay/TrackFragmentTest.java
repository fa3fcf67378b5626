package dormerix.project_gameplay;

import static org.junit.Assert.*;

import com.baltoro.flappyturtle.DeviceRun;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackFragmentTest
{
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	protected String WriteFile(int... ints) throws Exception
	{
		File file = m_Folder.newFile();
		DataOutputStream os = new DataOutputStream(new FileOutputStream(file));
		for (int n : ints)
			os.writeInt(n);
		os.close();
		// Load is given the file as a URL string.
		return file.toURI().toURL().toString();
	}

	// Load reads piece count, pieces, obstacle count, type + x pairs; a short file gives 0
	@Test
	public void loadReadsItsFormat() throws Exception
	{
		DeviceRun.Start();
		TrackFragment tf = new TrackFragment();
		// Two pieces (10, 20) and two obstacles (3, 5.5) and (4, -1.25). The floats are written as
		// their int bits, the same bytes DataOutputStream.writeFloat writes.
		assertEquals(1, tf.Load(WriteFile(2, 10, 20, 2, 3, Float.floatToIntBits(5.5f), 4, Float.floatToIntBits(-1.25f))));
		assertArrayEquals(new int[] { 10, 20 }, tf.m_TrackPieces);
		assertArrayEquals(new int[] { 3, 4 }, tf.m_ObstaclesType);
		assertArrayEquals(new float[] { 5.5f, -1.25f }, tf.m_ObstaclesX, 0);
		// The same data cut after the first obstacle's type gives 0, not a partial load.
		assertEquals(0, new TrackFragment().Load(WriteFile(2, 10, 20, 2, 3)));
	}

	// with no .lrs data the loaders leave an empty list, the menu load's one too
	@Test
	public void initWithoutDataGivesEmptyList()
	{
		DeviceRun.Start();
		// The data is dropped before the menu load runs.
		TrackFragment.m_Data = null;
		// the sound prompt's No, the splash and the menu load (InitForMenu)
		DeviceRun.Tap(550, 335);
		DeviceRun.Wait(3000);
		assertEquals("MainMenuScreen", DeviceRun.ScreenName());
		assertEquals(0, TrackFragment.GetFragmentsSize());
		TrackFragment.InitForSurvival();
		assertEquals(0, TrackFragment.GetFragmentsSize());
		TrackFragment.InitForStory();
		assertEquals(0, TrackFragment.GetFragmentsSize());
	}
}
