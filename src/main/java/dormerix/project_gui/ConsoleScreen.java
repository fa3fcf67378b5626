package dormerix.project_gui;

import dormerix.core_gui.UICheckButton;

/**
 * Developer console opened with the menu key from the main menu; its check turns the FPS line of
 * CGEngine.Render2D on and off; back as on the info page.
 */
public class ConsoleScreen extends AboutScreen
{
	protected static final int ID_CHECK_FPS = 70;
	
	/**
	 * Static so the setting outlives this screen; CGEngine.Render2D reads it in game.
	 */
	public static int m_nShowFPS = 0;
	
	public ConsoleScreen()
	{
		super("/console_view.lrs");
		
		// Here a checked box means on, unlike the sound and music checks.
		((UICheckButton)findByID(ID_CHECK_FPS)).setCheck(m_nShowFPS > 0);
	}
	
	@Override
	public boolean onTouchDownAction (int nID)
	{
		boolean bRetCode = true;
		
		if ( nID == ID_CHECK_FPS )
		{
			// The check has already toggled by the time the press arrives, so it holds the new
			// state.
			if ( ((UICheckButton) findByID(ID_CHECK_FPS)).getCheck() )
			{
				// Only 0 and 1 are stored. Readers test m_nShowFPS > 0.
				m_nShowFPS = 1;
			}
			else
			{
				m_nShowFPS = 0;
			}
		}
		else
		{
			// Other ids are not handled here. Back keeps the info page's handling.
			bRetCode = false;
		}
		
		return bRetCode;
	}
}
