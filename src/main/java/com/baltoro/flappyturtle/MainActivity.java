/*
 * Starts the engine when the activity is created: it builds the game, sets up the shared engine
 * data, loads the saved career and achievements, shows the sound screen, then gives a GL view its
 * renderer. Touches and keys are not handled here. They are queued through
 * ApplicationData.PostCommand and run at the start of the next ApplicationData.Frame. Pausing
 * saves progress, stops the music after noting whether it was playing, and queues a back press for
 * the HUD. Resuming restarts the frame clock and, if needed, the music.
 */
package com.baltoro.flappyturtle;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.system.OpenGLRenderer;

/**
 * The launcher: sets the engine and the game going, opens the sound prompt and hands input over to
 * the GL thread, which runs the frames.
 */
public class MainActivity extends Activity
{
	protected GLSurfaceView m_View = null;
	protected MyGame m_Game = null;
	protected boolean m_bMusicWasPlaying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		CGSoundSystem.m_AppActivity = this;
		m_Game = new MyGame();
		// ApplicationData.Init builds the default font and the LanguagePack and calls game.init,
		// so the screens made after it can use them.
		ApplicationData.Init(this, m_Game);
		CGSoundSystem.Init();
		CGUserCareer.Load();
		CGAchievements.Load();
		UIScreen.SetCurrentScreen(new SoundScreen());

		m_View = new GLSurfaceView(this);
		m_View.setRenderer(new OpenGLRenderer());
		setContentView(m_View);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The masked action keeps pointer bits out of the comparison; moves and other actions go
		// to the system untouched.
		int nAction = event.getActionMasked();
		if (nAction == MotionEvent.ACTION_DOWN || nAction == MotionEvent.ACTION_UP)
		{
			ApplicationData.PostCommand(new TouchCommand(nAction == MotionEvent.ACTION_DOWN ? 1 : 0, (int) event.getX(), (int) event.getY()));
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key is posted to the engine. Only back and menu report handled, so other keys also
		// reach the system.
		return PostKey(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return PostKey(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	/* true for the keys that the screens take from the system: back and menu */
	protected boolean PostKey(int keyCode, boolean bPressed)
	{
		ApplicationData.PostCommand(new KeyCommand(keyCode, bPressed));
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU;
	}

	@Override
	protected void onPause()
	{
		CGUserCareer.Save();
		CGAchievements.Save();
		// Read before StopMusic, so onResume restarts the music only if it was playing; CheckMusic
		// then picks the menu or in-game track from CGEngine's mode.
		m_bMusicWasPlaying = CGSoundSystem.IsMusicPlayed();
		CGSoundSystem.StopMusic();
		// in a run the game waits behind the pause screen on return, as after the HUD's back
		ApplicationData.PostCommand(new Runnable()
		{
			public void run()
			{
				if (UIScreen.GetCurrentScreen() instanceof HudScreen)
					UIScreen.GetCurrentScreen().onBack();
			}
		});
		// The queue survives the pause, so the Runnable runs on the first frame the view draws
		// after resume.
		m_View.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Without this the first frame after resume would step by the whole time the app was away.
		ApplicationData.ResetFrameTime();
		if (m_bMusicWasPlaying)
			ApplicationData.CheckMusic();
		m_View.onResume();
	}

	@Override
	protected void onDestroy()
	{
		m_Game.destroy();
		CGSoundSystem.Destroy();
		super.onDestroy();
	}
}
