/*
 * Yes/no confirmation for leaving the level, drawn over the pause screen that is its parent. Yes
 * queues a LoadingMenuScreen back to the main menu when the mode is survival, then marks the game
 * inactive and unpaused. No, or back, closes with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	
	public QuitLevelScreen()
	{
		loadFromFile("/yesno_view.lrs");
						
		bDrawParent = true;
		
		m_nModalScreen = 1;
		
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(35);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_QUIT_ANDROID"));
		st.setAlignment(17);
		
		// Enters with no transition and leaves through black.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}	
	
	@Override
	public void onBack()
	{		
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;		
		
		this.StartAnimationOut();		
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
				
		if ( nID == ID_BUTTON_YES )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// In any other mode no next screen is queued, but the game is still deactivated below.
			if ( CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival )
			{
				UIScreen.SetNextScreen(new LoadingMenuScreen(true));
			}
			
			readyForClose = true;		

			this.StartAnimationOut();			
			this.StartTransitionOut();
			
			// Clearing both flags stops gameplay while the loader runs.
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
		}
		else if ( nID == ID_BUTTON_NO )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			onBack();
		}
		else
		{
			bRetCode = false;
		}
		
		return bRetCode;
	}
}
