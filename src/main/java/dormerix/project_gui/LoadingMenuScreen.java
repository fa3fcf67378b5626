/*
 * Black loading screen that spreads the loading of level.lrs over frames with a frame counter:
 * start on frame 2, four load steps on frame 4, end on frame 6, then close. Built with toMainMenu
 * true, it forces menu mode every frame and queues a MainMenuScreen after loading; otherwise it
 * queues no next screen itself. Touch and back input are ignored while it loads.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class LoadingMenuScreen extends UIScreen
{	
	protected static final int ID_STATIC_TEXT = 32;

	/**
	 * Counts onUpdate calls, not milliseconds.
	 */
	int nTicker = 0;
	boolean m_bToMainMenu = true;
	
	public LoadingMenuScreen(boolean toMainMenu)
	{
		loadFromFile("/loadinglevel_view.lrs");
		
		ApplicationData.setMainMenuMode();
				
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		
		if ( st != null )
		{
			st.setFontSize(46);
			st.setAlignment(3);
			st.setText( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}
		
		m_bToMainMenu = toMainMenu;
		
		m_nModalScreen = 2;		
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bResult = false;
			
		return bResult;
	}
	
	@Override
	public void onBack()
	{
	}
	
	@Override
	public void onUpdate ( int deltaTimeInMs )
	{
		// super.onUpdate is not called, so lifeTime is advanced here directly.
		lifeTime += deltaTimeInMs;
		
		nTicker++;
		
		// Only the menu load forces mode 2, every frame; the level load keeps mode 1 and leaves
		// endLoading's GetReadyScreen as the next screen.
		if (m_bToMainMenu)
		{
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Menu;
		}
		
		// loading is spread over several frames
		if (!readyForClose)
		{
			// Odd frames do nothing, which leaves a frame between each loading stage.
			if (nTicker == 2)
			{
				ApplicationData.getGame().startLoading("level.lrs");
			}
			else if (nTicker == 4)
			{
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
			}
			else if (nTicker == 6)
			{
				ApplicationData.getGame().endLoading("level.lrs");
				
				if (m_bToMainMenu)
				{
					ApplicationData.setMainMenuMode();
					
					UIScreen.SetNextScreen(new MainMenuScreen());
				}
				
				readyForClose = true;
				
				this.StartTransitionOut();
				
				this.StartAnimationOut();
				
				// Detaching the parent means nothing behind this screen is returned to when it
				// closes.
				this.setParent(null);
			}
		}
	}
	
	@Override
	public void drawBackground()
	{
		Graphic2D.FillRect ( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, 1 );
		ApplicationData.getFontByID (0).SetSize(40);
		String str = ApplicationData.lp.getTranslatedString (Options.languageID, "TID_LOADING");
		// The text uses fixed coordinates: x 400, and y two font heights above 480, rather than
		// values from the screen size.
		ApplicationData.getFontByID (0).RenderString (str, 400, 480 - 2 * ApplicationData.defaultFont.GetHeight(), 3);
	}
}
