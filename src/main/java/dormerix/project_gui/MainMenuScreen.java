/*
 * Main menu modal screen with play, info and exit buttons, music and sound check boxes, and a
 * hidden remove-ads button. Play sets survival mode, detaches this menu and queues LoadingScreen.
 * Info queues AboutScreen with this menu as parent. Exit and back queue AbortAppScreen. External
 * command 1000 opens ConsoleScreen. The check boxes update Options in the same way as on the pause
 * screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class MainMenuScreen extends UIScreen
{
	protected static final int ID_BUTTON_INFO = 63;
	protected static final int ID_BUTTON_EXIT = 64;
	protected static final int ID_BUTTON_PLAY = 60;
	protected static final int ID_CHECK_SOUND = 70;
	protected static final int ID_CHECK_MUSIC = 80;
	protected static final int ID_REMOVE_ADS_BUTTON = 9;
	protected static final int ID_REMOVE_ADS_TEXT = 10;

	public MainMenuScreen()
	{
		loadFromFile("/main_menu_view.lrs");
	
		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);			
						
		UIStaticText removeAds = (UIStaticText) findByID(ID_REMOVE_ADS_TEXT);
		// The remove-ads text is built and then hidden along with its button, so this screen never
		// shows it.
		removeAds.setText(ApplicationData.defaultFont.encodeDynamicString("\nRemove ads"));
		removeAds.setAlignment(3);

		findByID(ID_REMOVE_ADS_BUTTON).setVisible(false);
		findByID(ID_REMOVE_ADS_TEXT).setVisible(false); 
		
		// The check state is the inverse of the option: on shows unchecked.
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
		
		m_nModalScreen = 1;
		
		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200 );		
	}

	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen ( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}
	
	@Override
	public void onBack()
	{
		// Back opens an exit confirmation parented to this menu instead of exiting directly.
		UIScreen.SetNextScreen(new AbortAppScreen());
		UIScreen.GetNextScreen().setParent(this);							
		readyForClose = true;		
		this.StartAnimationOut();
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{		
		super.onUpdate(deltaTimeInMs);
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bResult = true;
		
		if ( nID == ID_BUTTON_PLAY )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// QuitLevelScreen queues the return-to-menu loader only when the mode is survival, and
			// that mode is set here.
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Survival;
			
			// Unlike info and console, play drops the parent, so the menu is not returned to after
			// loading.
			this.setParent(null);
			
			UIScreen.SetNextScreen(new LoadingScreen());
			
			readyForClose = true;		
			this.StartTransitionOut();	
			this.StartAnimationOut();
		}		
		else if ( nID == ID_BUTTON_INFO )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			UIScreen.SetNextScreen(new AboutScreen());			
			UIScreen.GetNextScreen().setParent(this);			
			readyForClose = true;
			this.StartTransitionOut();			
			this.StartAnimationOut();			
		}		
		else if ( nID == ID_BUTTON_EXIT )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// Exit plays the click and then goes the same way as back.
			onBack();				
		}		
		else
		{
			bResult = false;
		}	
		
		return bResult;
	}

	@Override
	public boolean onTouchDownAction (int nID)
	{
		boolean bRetCode = true;
		
		if ( nID == ID_CHECK_MUSIC )
		{
			// A checked box turns the option off; turning music on restarts the menu track.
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
	
	@Override
	public void onExternalMethod(int nCommand)
	{
		// opens the console
		if ( nCommand == 1000 )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			UIScreen.SetNextScreen(new ConsoleScreen());
			UIScreen.GetNextScreen().setParent(this);			
			readyForClose = true;
			this.StartTransitionOut();			
			this.StartAnimationOut();		
		}
	}
}
