package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baltoro.flappyturtle.DeviceRun;
import com.baltoro.flappyturtle.R;

import dormerix.core.ApplicationData;
import dormerix.project_gui.HudScreen;
import dormerix.system.SoundEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Loading, get-ready and the run; then the rules it rests on: the collision of an obstacle,
 * the pipe counter and the recycling of track pieces and obstacles.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	// Starts the app, answers Yes, presses Play and runs 1 s; gives the screens seen since Play
	public static String ToGetReady()
	{
		DeviceRun.Start();
		// The sound prompt's Yes, then 3.5 s to the main menu; the next tap presses Play.
		DeviceRun.Tap(270, 335);
		DeviceRun.Wait(3500);
		DeviceRun.Tap(400, 160);
		String szPath = DeviceRun.ScreenName();
		for (int t = 0; t < 1000; t += DeviceRun.eFrameTime)
		{
			DeviceRun.Frame();
			// A name is appended only when it differs from the last one, so the path lists the
			// screens in the order they appear.
			if (!szPath.endsWith(DeviceRun.ScreenName()))
				szPath += " " + DeviceRun.ScreenName();
		}
		return szPath;
	}

	// Puts every pipe's lower top at fDY from the bird's height, then flaps and flies 600 ms
	static void Flap(float fDY)
	{
		for (Object o : CGEngine.m_Track.m_Obstacles)
			((Obstacle) o).m_fPositionY = CGEngine.m_Character.m_fPositionY + fDY;
		DeviceRun.Tap(400, 300);
		DeviceRun.Wait(500);
	}

	// Guards the start of a run: the load, get-ready in game mode, a tap brings pipes and a flap
	@Test
	public void playLoadsGetReadyAndTapStartsRun()
	{
		assertEquals("MainMenuScreen LoadingScreen GetReadyScreen", ToGetReady());
		assertTrue(ApplicationData.isGameMode());
		assertEquals(CGEngine.eGameMode_Survival, CGEngine.m_nCurrentMode);
		// Get-ready spawns no pipes; they come with the first tap.
		assertTrue(CGEngine.m_Track.m_Obstacles.isEmpty());
		float fY = CGEngine.m_Character.m_fPositionY;
		DeviceRun.Tap(400, 300);
		assertEquals("HudScreen", DeviceRun.ScreenName());
		assertFalse(CGEngine.m_Track.m_Obstacles.isEmpty());
		// The first tap moves the bird at once by more than 10 in m_fPositionY.
		assertTrue(CGEngine.m_Character.m_fPositionY > fY + 10);
	}

	// Guards scoring: a pipe flown through counts once, shows on the HUD and plays the score sound
	@Test
	public void pipePassedCountsOnHudWithSound()
	{
		ToGetReady();
		DeviceRun.Tap(400, 300);
		shadowOf(SoundEngine.m_SoundPool).clearPlayed();
		Obstacle first = (Obstacle) CGEngine.m_Track.m_Obstacles.get(0);
		// The pipes are re-placed before each flap, so the bird keeps to the gap until it is 100
		// past the first pipe.
		while (CGEngine.m_Character.m_fPositionX < first.m_fPositionX + 100)
			Flap(-10);
		assertEquals(0, CGEngine.m_Character.m_nState);
		assertEquals(1, Character.m_pipeCounter);
		String szHud = CGEngine.m_hudScreen.findByID(HudScreen.ID_POINTS).m_szText;
		assertEquals(ApplicationData.defaultFont.encodeDynamicString("1"), szHud);
		assertTrue(shadowOf(SoundEngine.m_SoundPool).wasResourcePlayed(R.raw.score));
	}

	// Guards death: the bird dies on a pipe that it flies into, and on the ground without flaps
	@Test
	public void pipeOrGroundKillsBird()
	{
		ToGetReady();
		DeviceRun.Tap(400, 300);
		Character bird = CGEngine.m_Character;
		Obstacle first = (Obstacle) CGEngine.m_Track.m_Obstacles.get(0);
		// The loop stops as soon as the bird leaves state 0, so a dead bird ends it.
		while (bird.m_nState == 0 && bird.m_fPositionX < first.m_fPositionX + 100)
			Flap(60);
		assertEquals(2, bird.m_nState);
		// Past the pipe's X, so the death came from the pipe and not from the ground before it.
		assertTrue(bird.m_fPositionX > first.m_fPositionX);
		ToGetReady();
		DeviceRun.Tap(400, 300);
		// One tap and 1.5 s without flaps: the bird dies before reaching the first pipe.
		DeviceRun.Wait(1500);
		first = (Obstacle) CGEngine.m_Track.m_Obstacles.get(0);
		assertEquals(2, CGEngine.m_Character.m_nState);
		assertTrue(CGEngine.m_Character.m_fPositionX < first.m_fPositionX);
	}

	// Guards Obstacle.CheckCollision: 0 beside the pipe, 1 in the gap, 2 on the lower or upper pipe
	@Test
	public void checkCollisionTellsBesideGapAndHit()
	{
		ToGetReady();
		Character bird = CGEngine.m_Character;
		bird.m_fPreviousPositionX = bird.m_fPositionX;
		Obstacle o = new Obstacle();
		// With the pipe 100 ahead the bird is beside it, so the result is 0.
		o.Init(0, bird.m_fPositionX + 100, 0, 100);
		o.m_fPositionY = bird.m_fPositionY - 10;
		assertEquals(0, o.CheckCollision());
		// With the pipe 40 behind the bird's X, the bird is in its column; 10 from the bird's
		// height is inside the gap.
		o.m_fPositionX = bird.m_fPositionX - 40;
		assertEquals(1, o.CheckCollision());
		assertEquals(0, bird.m_nState);
		o.m_fPositionY = bird.m_fPositionY - 70;
		// The hit returns 2 and also sets the bird's state to 2.
		assertEquals(2, o.CheckCollision());
		assertEquals(2, bird.m_nState);
		o.m_fPositionY = bird.m_fPositionY + 20;
		// The state is reset first, so this 2 comes from the position on the other side and not
		// from a dead bird.
		bird.m_nState = 0;
		assertEquals(2, o.CheckCollision());
	}

	// Guards the pipe counter: staying in a gap counts nothing, leaving it counts one
	@Test
	public void pipeCounterCountsPassageOnce()
	{
		ToGetReady();
		DeviceRun.Tap(400, 300);
		Character bird = CGEngine.m_Character;
		CGEngine.m_Track.m_Obstacles.clear();
		// The pipes are replaced by a single one 15 behind the bird, with the bird's height in its
		// gap.
		CGEngine.m_Track.AddObstacle(0, bird.m_fPositionX - 15, 0, 100);
		((Obstacle) CGEngine.m_Track.m_Obstacles.get(0)).m_fPositionY = bird.m_fPositionY - 10;
		DeviceRun.Wait(100);
		// At 100 ms the bird is still in the gap, so nothing counts. By 500 ms it has left, so one
		// counts. Another 500 ms adds nothing.
		assertEquals(0, Character.m_pipeCounter);
		DeviceRun.Wait(400);
		assertEquals(1, Character.m_pipeCounter);
		assertEquals(0, bird.m_nState);
		DeviceRun.Wait(500);
		assertEquals(1, Character.m_pipeCounter);
	}

	// Guards the recycling: what is 1000 behind moves ahead of the farthest, the rest stays
	@Test
	public void trackMovesWhatFellBehindAhead()
	{
		ToGetReady();
		Track t = new Track();
		for (int i = 0; i < 3; i++)
			t.AddTrackPiece(0);
		// The pieces start at 0, 512 and 1024. At 1600, those at 0 and 512 are 1000 or more behind
		// and move past the farthest: 1536 and 2048. A second call finds nothing to move.
		assertTrue(t.MoveTrackPiece(1600));
		assertFalse(t.MoveTrackPiece(1600));
		float[] fStarts = { 1536, 2048, 1024 };
		for (int i = 0; i < 3; i++)
			assertEquals(fStarts[i], ((TrackPiece) t.m_TrackPieces.get(i)).m_fStartX, 0);
		for (int i = 0; i < 3; i++)
			t.AddObstacle(0, 100 + 210 * i, 0, 100);
		// The pipes are at 100, 310 and 520. At 1320, the first two are 1000 or more behind and go
		// 210 apart past 520, to 730 and 940, with the one from 100 ending farthest.
		t.MoveObstacle(1320, 0, 210, 50, 100);
		float[] fXs = { 940, 730, 520 };
		for (int i = 0; i < 3; i++)
			assertEquals(fXs[i], ((Obstacle) t.m_Obstacles.get(i)).m_fPositionX, 0);
		assertEquals(200, ((Obstacle) t.m_Obstacles.get(0)).m_fPositionY, 0);
	}
}
