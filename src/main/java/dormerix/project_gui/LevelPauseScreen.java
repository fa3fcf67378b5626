/*
 * Modal pause menu drawn over its parent. The constructor records whether the engine was already
 * paused, forces pause, and sets the music and sound check boxes from Options, where checked means
 * off. Resume or back unpauses the engine and closes the menu with no next screen. Back-to-menu
 * and restart open confirmation screens parented to this one. Check-box toggles write Options at
 * once and stop or start the menu music.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LevelPauseScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_BUTTON_BACK = 40;
	protected static final int ID_BUTTON_RESTART = 50;
	protected static final int ID_BUTTON_RESUME = 60;
	protected static final int ID_CHECK_SOUND = 70;
	protected static final int ID_CHECK_MUSIC = 80;
	
	/**
	 * Engine pause state at the moment this screen was built.
	 */
	private boolean m_bWasPause;
	
	public LevelPauseScreen()
	{
		loadFromFile("/pause_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		m_bWasPause = CGEngine.m_bPause;
		
		CGEngine.m_bPause = true;
				
		bDrawParent = true;
		
		// The check state is the inverse of the option: music on shows unchecked.
		if (Options.MusicOnOff)
		{
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
		}
		else
		{
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
		}
		
		if (Options.SoundOnOff)
		{
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
		}
		else
		{
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
		}
		
		CGEngine.m_flashTime = 0;
	}

	@Override
	public void drawBackground()
	{
		// Fills the screen with 0x88000000 every frame; with bDrawParent set, the parent is drawn
		// as well.
		Graphic2D.ClearScreen ( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		
		// When focus comes back here, for example after a confirmation closes, the app is switched
		// back to game mode.
		ApplicationData.setGameMode();
	}
	
	@Override
	public void onBack()
	{
		UIScreen.SetNextScreen(null);
		
		CGEngine.m_bGameActive = true;				
		
		CGEngine.m_bPause = false;
		
		readyForClose = true;		
		
		readyForClose = true;
		
		this.StartAnimationOut();		
		
		if (!m_bWasPause)
		{
			CGEngine.m_bPause = false;
		}		
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
				
		if ( nID == ID_BUTTON_BACK )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// Confirmation screens take this pause screen as parent rather than replacing it.
			UIScreen.SetNextScreen(new QuitLevelScreen());
			UIScreen.GetNextScreen().setParent(this);			
			readyForClose = true;
			this.StartAnimationOut();
		}
		else if ( nID == ID_BUTTON_RESTART )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			UIScreen.SetNextScreen(new RestartLevelScreen());
			UIScreen.GetNextScreen().setParent(this);			
			readyForClose = true;
			this.StartAnimationOut();
		}
		else if ( nID == ID_BUTTON_RESUME )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			UIScreen.SetNextScreen(null);
			
			// Resume mirrors onBack: it reactivates and unpauses the game, then closes this
			// screen.
			CGEngine.m_bGameActive = true;				
			
			CGEngine.m_bPause = false;
			
			readyForClose = true;		
			
			this.StartAnimationOut();		
			
			if (!m_bWasPause)
			{
				CGEngine.m_bPause = false;
			}
		}
		else
		{
			bRetCode = false;
		}
		
		return bRetCode;
	}

	@Override
	public boolean onTouchDownAction (int nID)
	{
		boolean bRetCode = true;
		
		if ( nID == ID_CHECK_MUSIC )
		{
			// A checked box turns the option off, matching the inverse setup in the constructor.
			if ( ((UICheckButton) findByID(ID_CHECK_MUSIC)).getCheck() )
			{
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			}
			else
			{
				Options.MusicOnOff = true;
				ApplicationData.PlayMusicMenu();				
			}
		}
		else if ( nID == ID_CHECK_SOUND )
		{
			if ( ((UICheckButton) findByID(ID_CHECK_SOUND)).getCheck() )
			{
				Options.SoundOnOff = false;				
			}
			else
			{
				 Options.SoundOnOff = true;			
			}
		}
		else
		{
			bRetCode = false;
		}
		
		return bRetCode;
	}	
}
