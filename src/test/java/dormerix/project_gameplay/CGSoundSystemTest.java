package dormerix.project_gameplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.baltoro.flappyturtle.DeviceRun;
import com.baltoro.flappyturtle.R;

import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class CGSoundSystemTest
{
	@Before
	public void setUp()
	{
		DeviceRun.Start();
		// the sound prompt's Yes: the sounds loaded, sound and music on
		DeviceRun.Tap(270, 335);
		DeviceRun.Wait(400);
		Options.Vibration = true;
		// Cleared so that sounds from start-up do not count.
		shadowOf(SoundEngine.m_SoundPool).clearPlayed();
	}

	// Play reaches SoundEngine with sound on, and nothing with sound off
	@Test
	public void playOnlyWithSoundOn()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eJump, false);
		assertTrue(shadowOf(SoundEngine.m_SoundPool).wasResourcePlayed(R.raw.flap));
		Options.SoundOnOff = false;
		// A different sound from the first one, so the earlier play of eJump cannot satisfy the
		// check.
		CGSoundSystem.Play(CGSoundSystemEnums.eScore, false);
		assertFalse(shadowOf(SoundEngine.m_SoundPool).wasResourcePlayed(R.raw.score));
	}

	// PlayLooped loads an existing asset, reports a missing one, and tries nothing with sound off
	@Test
	public void playLoopedAsset()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			// PlayLooped reports a failed load by printing, so System.out is captured here and
			// restored in finally.
			System.setOut(new PrintStream(buffer, true));
			// Only the load message is checked, so any existing asset serves, even an image.
			CGSoundSystem.PlayLooped("gameplay/flash.png");
			assertFalse(buffer.toString().contains("Loading sound failed"));
			CGSoundSystem.PlayLooped("no_such_sound.ogg");
			assertTrue(buffer.toString().contains("Loading sound failed: no_such_sound.ogg"));
			Options.SoundOnOff = false;
			CGSoundSystem.PlayLooped("no_sound_off.ogg");
			// The name appears nowhere in the output, so with sound off not even a load is tried.
			assertFalse(buffer.toString().contains("no_sound_off.ogg"));
		}
		finally
		{
			System.setOut(out);
		}
	}

	// a new named sound plays, looped, once its sample is loaded, and StopAll stops its stream
	@Test
	public void playLoopedWhenLoadedAndStopAll() throws Exception
	{
		// These are private fields read by reflection: the pool CGSoundSystem owns, its looped
		// streams, and the shadow's load listener and list of plays.
		Field pool = CGSoundSystem.class.getDeclaredField("sp");
		Field streams = CGSoundSystem.class.getDeclaredField("loopedStreams");
		Field listener = ShadowSoundPool.class.getDeclaredField("listener");
		Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
		for (Field field : new Field[] { pool, streams, listener, played })
			field.setAccessible(true);
		SoundPool sp = (SoundPool) pool.get(null);
		List<?> playbacks = (List<?>) played.get(shadowOf(sp));
		playbacks.clear();
		CGSoundSystem.PlayLooped("menu/splash.png");
		// Nothing plays before the sample's load completes.
		assertTrue(playbacks.isEmpty());
		((SoundPool.OnLoadCompleteListener) listener.get(shadowOf(sp))).onLoadComplete(sp, 7, 0);
		// Sample 7 at volume 1 on both sides, priority 1, rate 1, with loop -1, which repeats it
		// until stopped.
		assertEquals(new ShadowSoundPool.Playback(7, 1, 1, 1, -1, 1), playbacks.get(0));
		assertEquals(1, ((List<?>) streams.get(null)).size());
		CGSoundSystem.StopAll();
		assertTrue(((List<?>) streams.get(null)).isEmpty());
	}

	// StopAll stops the streams that SoundEngine started (its list of them is emptied)
	@Test
	public void stopAllStopsEngineStreams() throws Exception
	{
		// SoundEngine keeps the streams it started in m_Streams. One plain play and one looped
		// play must add to it.
		Field streams = SoundEngine.class.getDeclaredField("m_Streams");
		streams.setAccessible(true);
		CGSoundSystem.Play(CGSoundSystemEnums.eJump, false);
		CGSoundSystem.Play(CGSoundSystemEnums.eScore, true);
		assertFalse(((List<?>) streams.get(null)).isEmpty());
		CGSoundSystem.StopAll();
		assertTrue(((List<?>) streams.get(null)).isEmpty());
	}

	// music plays, takes a volume and stops; with music off nothing plays
	@Test
	public void music() throws Exception
	{
		CGSoundSystem.PlayMusicMenu();
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// MediaPlayer has no volume getter, so the shadow's left volume is read.
		Field player = CGSoundSystem.class.getDeclaredField("musicPlayer");
		player.setAccessible(true);
		CGSoundSystem.SetMusicVolume(0.25f);
		assertEquals(0.25f, shadowOf((MediaPlayer) player.get(null)).getLeftVolume(), 0.001f);
		CGSoundSystem.StopMusic();
		assertFalse(CGSoundSystem.IsMusicPlayed());

		// Music off is set after StopMusic, so the second PlayMusicMenu starts from silence.
		Options.MusicOnOff = false;
		CGSoundSystem.PlayMusicMenu();
		assertFalse(CGSoundSystem.IsMusicPlayed());
	}

	// Vibrate vibrates only with the vibration option on
	@Test
	public void vibrateOnlyWithOption()
	{
		Vibrator vibrator = (Vibrator) DeviceRun.m_Activity.getSystemService(Context.VIBRATOR_SERVICE);
		CGSoundSystem.Vibrate(50);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		Options.Vibration = false;
		CGSoundSystem.Vibrate(80);
		// With the option off, the 80 ms request leaves the recorded 50 ms in place.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}
}
