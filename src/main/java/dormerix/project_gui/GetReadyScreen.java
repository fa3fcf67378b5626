/*
 * Shows the translated tap-to-start prompt over the game while pipe generation is held off. Any
 * back action hands control to the engine's HUD screen, turns pipe generation back on, closes this
 * screen and starts the character's big jump.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class GetReadyScreen extends UIScreen
{
	public final static int ID_GET_READY_TEXT = 102;
	public final static int ID_BUTTON_START = 100;
	public GetReadyScreen()
	{
		loadFromFile("/get_ready_view.lrs");

		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300 );		
		
		UIStaticText st = (UIStaticText) findByID(ID_GET_READY_TEXT);
		st.setFontSize(46);
		st.setAlignment(3);
		st.setText (ApplicationData.lp.getTranslatedString(Options.languageID, "ID_START_TAP"));

		
		m_nModalScreen = 0;
		
		// Pipes stay off until onBack turns them on, so the level waits for the player.
		CGEngine.m_bGeneratePipes = false;
	}
	
	@Override
	public void onBack()
	{
		UIScreen.SetNextScreen(CGEngine.m_hudScreen);
		
		// The HUD takes this screen as parent before it becomes current. The next-screen slot is
		// then cleared so no further switch is queued.
		UIScreen.GetNextScreen().setParent(this);
		
		UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
		UIScreen.SetNextScreen(null);
		
		CGEngine.m_bGeneratePipes = true;
		
		readyForClose = true;
		
		CGEngine.m_Character.StartJumpBig();		
	}

	@Override
	public String getName()
	{
		return "GetReadyScreen";
	}

	@Override
	public void drawBackground()
	{
		//do nothing
	}
	
	@Override
	public void onUpdate ( int deltaTimeInMs )
	{
		super.onUpdate(deltaTimeInMs);
	}
	
}
