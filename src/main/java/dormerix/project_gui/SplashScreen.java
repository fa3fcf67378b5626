package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

/**
 * Full-screen splash picture shown for about two seconds before the menu load starts.
 */
public class SplashScreen extends UIScreen
{
	/**
	 * Milliseconds of lifeTime, checked in onUpdate.
	 */
	protected static final int eShowTime = 2000;
	
	CGTexture m_Texture = null;
	
	public SplashScreen()
	{
		// SoundScreen dropped any cached copy, so this makes the texture afresh.
		m_Texture = TextureManager.CreateFilteredTexture("/menu/splash.png");
		
		// Mode 2 as for the sound prompt; onBack is empty, so back cannot skip the splash.
		m_nModalScreen = 2;
		
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
	}
	
	@Override
	public void onBack()
	{
	}
	
	@Override
	public void drawBackground()
	{
		// The picture is stretched over the whole surface, whatever its aspect.
		Graphic2D.DrawRegion(m_Texture, 0, 0, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);
	}
	
	@Override
	public void onUpdate ( int deltaTimeInMs )
	{
		super.onUpdate(deltaTimeInMs);
		
		// readyForClose is checked so the menu load is made only once while the splash fades out.
		if (!readyForClose && lifeTime >= eShowTime)
		{
			// true picks the menu load, which leads on to the main menu.
			UIScreen.SetNextScreen(new LoadingMenuScreen(true));
			
			readyForClose = true;
			
			this.StartTransitionOut();
		}
	}
}
