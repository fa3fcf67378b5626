package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * Yes/no dialog over the pause screen that asks whether to start the level again; no and back come
 * from QuitLevelScreen.
 */
public class RestartLevelScreen extends QuitLevelScreen
{
	public RestartLevelScreen()
	{
		// The view, the flags and the transition come from QuitLevelScreen; only the question
		// differs.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESTART"));
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
		
		// No and back are left to QuitLevelScreen below.
		if ( nID == ID_BUTTON_YES )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// Both flags are cleared so the old run stops; mode 1 is kept, so the load builds a
			// fresh run.
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			
			// The loading screen takes over once this dialog's out phase is over, so neither the
			// pause screen nor the HUD behind it comes back.
			UIScreen.SetNextScreen(new LoadingScreen());
			
			readyForClose = true;
			
			this.StartAnimationOut();
			// Both out phases start together, unlike the info page, which starts only the
			// animation.
			this.StartTransitionOut();
		}
		else
		{
			bRetCode = super.onTouchUpAction(nID);
		}
		
		return bRetCode;
	}
}
