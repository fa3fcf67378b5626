package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * Yes/no dialog over the main menu that asks whether to leave the app; no and back come from
 * QuitLevelScreen.
 */
public class AbortAppScreen extends QuitLevelScreen
{
	public AbortAppScreen()
	{
		// The view, the flags and the transition come from QuitLevelScreen; only the question
		// differs.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
		
		if ( nID == ID_BUTTON_YES )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// finish returns at once, so the flags and the out phases below still run for this
			// dialog.
			ApplicationData.m_AppActivity.finish();
			
			readyForClose = true;
			
			this.StartAnimationOut();
			this.StartTransitionOut();
		}
		else
		{
			// Any other id, No included, is handled by QuitLevelScreen.
			bRetCode = super.onTouchUpAction(nID);
		}
		
		return bRetCode;
	}
}
