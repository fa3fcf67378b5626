package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * Info text opened from the main menu; its back button and the back key return to the menu.
 */
public class AboutScreen extends UIScreen
{
	/**
	 * Pages made with the protected constructor need these ids in their views.
	 */
	protected static final int ID_BUTTON_BACK = 40;
	protected static final int ID_STATIC_TEXT = 60;
	
	public AboutScreen()
	{
		this("/about_view.lrs");
		
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ABOUT"));
	}
	
	/**
	 * For the menu's other pages with a back button (ID_BUTTON_BACK) in their view.
	 */
	protected AboutScreen(String szView)
	{
		loadFromFile(szView);
		
		m_nModalScreen = 1;
		
		// The page fades in from black over 200 ms and leaves with no transition. onBack starts
		// only the out animation.
		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200 );
	}
	
	@Override
	public void onBack()
	{
		// No next screen, so the parent (the main menu) becomes current again.
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		
		this.StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
		
		if ( nID == ID_BUTTON_BACK )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// The button and the back key share one path.
			onBack();
		}
		else
		{
			// false reports the id as not handled here.
			bRetCode = false;
		}
		
		return bRetCode;
	}
}
