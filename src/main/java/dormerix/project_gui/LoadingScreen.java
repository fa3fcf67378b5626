package dormerix.project_gui;

/**
 * The level load: endLoading's GetReadyScreen comes next instead of the main menu.
 */
public class LoadingScreen extends LoadingMenuScreen
{
	public LoadingScreen()
	{
		// false picks the level load. SplashScreen passes true for the menu load.
		super(false);
	}
}
