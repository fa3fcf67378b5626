/*
 * Static front end for game audio and vibration. Numbered effects go to SoundEngine, named asset
 * sounds are loaded lazily into one SoundPool and cached by file name, and music runs through a
 * single looping MediaPlayer. Options decides whether effects, music and vibration run, and at
 * what volume. m_AppActivity must be assigned before named sounds, music or vibration are used,
 * because each reaches assets or services through it. StopAll halts SoundEngine sounds and every
 * looped pool stream recorded since the last StopAll.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.baltoro.flappyturtle.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem
{
	/**
	 * Never assigned here, so it must be set from outside before first use.
	 */
	public static Activity m_AppActivity = null;
	private static final int MAX_NUM_CONCURENT_STREAMS = 10;
	/**
	 * Allows at most 10 pool streams to play at once, all on the music audio stream.
	 */
	private static SoundPool sp = new SoundPool (MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps an asset path to the sample id from SoundPool.load, and the entry exists as soon as the
	 * load starts.
	 */
	private static Hashtable <String, Integer> soundsCache = new Hashtable <String, Integer>();
	// The cache holds load ids; the looped streams are kept apart for StopAll.
	private static Vector <Integer> loopedStreams = new Vector <Integer>();
    private static MediaPlayer musicPlayer = null;

	public static void Init()
	{
		System.out.println("Sound system initialization");		
	}
	
	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		// Releasing frees every sample and stream in the pool, and nothing here re-creates it.
		if (sp != null)
			sp.release();
		sp = null;
	}

	public static void Play (int nSoundID, boolean bLoop)
	{
		// Options.SoundVolume is scaled to a whole percentage for SoundEngine: 0.75 becomes 75,
		// and the cast drops any fraction.
		if (Options.SoundOnOff)
            SoundEngine.playSound(nSoundID, (int)(Options.SoundVolume * 100), bLoop);
	}

    /**
     * Uses the caller's volume as given, skipping the Options scaling but still honouring the
     * sound toggle.
     */
    public static void Play (int nSoundID, int vol, boolean bLoop)
    {
        if (Options.SoundOnOff)
            SoundEngine.playSound(nSoundID, vol, bLoop);
    }
	
	public static void PlayLooped(String szName)
	{
		if (Options.SoundOnOff)
		{
			// A null name or a name under three characters is dropped with no message.
			if (szName != null && szName.length() >= 3)
				playSoundInternal (szName, true);
		}
	}

    /**
     * Stops SoundEngine sounds even when sound is switched off, then stops each looped pool stream
     * this class started.
     */
    public static void StopAll()
    {
        SoundEngine.stopAllSounds();
        try
        {
            Enumeration<Integer> elements = loopedStreams.elements();
            while (elements.hasMoreElements()) {
                Integer id = elements.nextElement();
                sp.stop(id);
            }
            // One-shot pool streams are never recorded, so they play out, and clearing keeps a
            // later StopAll from stopping these ids again.
            loopedStreams.clear();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("CGSound:StopAll() - FAILED");
        }
    }

	/**
	 * On a cache miss the sample is loaded and then played from the load callback, while on a hit
	 * it plays at once.
	 */
	private static void playSoundInternal (String szName, boolean bLooped)
	{
		if (szName == null)
    		System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
		else
		{
			try
			{
				Integer soundID = soundsCache.get(szName);
				// This is the first request for this name.
				if (soundID == null)
				{
					try
					{
						AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
						// A sample plays only once it is loaded, so the first request plays from
						// the pool's load listener.
						sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
						{
							public void onLoadComplete(SoundPool pool, int nSampleID, int nStatus)
							{
								if (nStatus == 0)
									playStream(nSampleID, bLooped);
							}
						});
						// Priority 1; the id is cached before play, so a failed play is not
						// retried with a fresh load. The pool keeps its own copy of the descriptor.
						int id = sp.load(afd, 1);
						afd.close();
						soundsCache.put(szName, id);
					}
					catch (Exception e)
					{
						System.out.println("Loading sound failed: " + szName);
						e.printStackTrace();						
					}
				}
				else
				{
					playStream(soundID, bLooped);
				}
			}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        		System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);        		
        	}
		}
	}

	/**
	 * Both channels use Options.SoundVolume at priority 1, and looped stream ids are kept for
	 * StopAll.
	 */
	private static void playStream (int soundID, boolean bLooped)
	{
		// Loop -1 repeats forever and 0 plays once; the rate is 1.0.
		int nStream = sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, bLooped ? -1 : 0, 1);
		if (bLooped)
			loopedStreams.add(nStream);
	}

    /**
     * Any existing player is stopped and released first, so at most one MediaPlayer is held, and
     * with music off the method ends holding none.
     */
    public static void PlayMusic (int id)
    {
        if (musicPlayer != null)
        {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }

        if (Options.MusicOnOff)
        {
            // MediaPlayer.create returns null when the resource can't be prepared, and the
            // exception that follows is caught below, leaving musicPlayer null.
            musicPlayer = MediaPlayer.create(m_AppActivity, id);
            try
            {
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
                musicPlayer.start();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Adjusts only a playing player, and the level isn't stored, so the next PlayMusic goes back
	 * to Options.MusicVolume.
	 */
	public static void SetMusicVolume(float v)
	{
		if (musicPlayer != null && musicPlayer.isPlaying())
			musicPlayer.setVolume(v, v);
	}
	
	public static boolean IsMusicPlayed()
	{
		return (musicPlayer != null && musicPlayer.isPlaying());
	}
	
	/**
	 * Stops without releasing, and the player is released by the next PlayMusic.
	 */
	public static void StopMusic()
	{
		if (IsMusicPlayed())
			musicPlayer.stop();
	}

    public static void Vibrate (int nMiliseconds)
    {
        if (Options.Vibration)
        {
            Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(nMiliseconds);
        }
    }

    /**
     * Vibrates even when Options.Vibration is off.
     */
    public static void ForceVibrate (int nMiliseconds)
    {
        Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(nMiliseconds);
    }


    /**
     * Picks the high-quality track when Platform.m_bHiMusic is set and the MIDI track otherwise.
     */
    public static void PlayMusicMenu()
    {
        if (Platform.m_bHiMusic)
            PlayMusic(R.raw.mainmenu);
        else
            PlayMusic(R.raw.mainmenu_midi);
    }

    /**
     * With high-quality music, menu and game share the mainmenu track, and only the MIDI path has
     * a separate in-game tune.
     */
    public static void PlayMusicInGame()
    {
        if (Platform.m_bHiMusic)
            PlayMusic(R.raw.mainmenu);
        else
            PlayMusic(R.raw.ingame_midi);
    }
}
