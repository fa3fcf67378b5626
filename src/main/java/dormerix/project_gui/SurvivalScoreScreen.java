package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Game-over screen of a survival run: the score and the best score, a new-record effect when the
 * best is beaten, and retry and menu buttons.
 */
public class SurvivalScoreScreen extends UIScreen
{
	/**
	 * These must match the ids in score_view.lrs.
	 */
	protected static final int ID_STATIC_SCORE = 20;
	protected static final int ID_STATIC_BEST = 21;
	protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_BUTTON_MENU = 60;
	
	/**
	 * The last update's time step; the particles are stepped in drawBackground, which gets none.
	 */
	int m_nLastDeltaTime = 0;
	
	public SurvivalScoreScreen(int nScore)
	{
		// The view is loaded first, since the findByID calls below need its texts.
		loadFromFile("/score_view.lrs");
		
		// The best is raised before the texts are made, so a new record shows in both.
		if (nScore > CGUserCareer.m_nBestSurvivalScore)
		{
			CGUserCareer.m_nBestSurvivalScore = nScore;
			
			// Clearing first leaves the record effect as the only running instance in the 2D set.
			CGDynamicObj.ClearCurrentDynamics();
			// The effect is placed at the screen centre in pixels. The 2D set's planar object must
			// be set, since Step draws through it.
			CGDynamicObj.AddToCurrentDynamics("ft_new_record.do", ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 0);
		}
		
		// lp gives its texts already encoded, so only the numbers are encoded here.
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_SCORE);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCORE") + ApplicationData.defaultFont.encodeDynamicString(" " + nScore));
		
		st = (UIStaticText) findByID(ID_STATIC_BEST);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BEST") + ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_nBestSurvivalScore));
		
		m_nModalScreen = 1;
		
		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300 );
	}
	
	@Override
	public void drawBackground()
	{
		// A half-transparent black wash keeps the ended run visible behind the score.
		Graphic2D.ClearScreen ( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
		
		// The particles are stepped with the last update's time, so on a draw before any update
		// they neither age nor move.
		CGDynamicObj.StepCurrentDynamics(m_nLastDeltaTime);
	}
	
	@Override
	public void onUpdate ( int deltaTimeInMs )
	{
		super.onUpdate(deltaTimeInMs);
		
		m_nLastDeltaTime = deltaTimeInMs;
	}
	
	@Override
	public void onBack()
	{
		// Back goes to the menu load rather than to the screen behind.
		UIScreen.SetNextScreen(new LoadingMenuScreen(true));
		
		readyForClose = true;
		
		this.StartTransitionOut();
		this.StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
		
		if ( nID == ID_BUTTON_RETRY )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// Mode 1 is kept, so the level load builds a fresh survival run.
			UIScreen.SetNextScreen(new LoadingScreen());
			
			readyForClose = true;
			
			// Retry and back both start the transition and the animation out.
			this.StartTransitionOut();
			this.StartAnimationOut();
		}
		else if ( nID == ID_BUTTON_MENU )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// The menu button shares the back path.
			onBack();
		}
		else
		{
			bRetCode = false;
		}
		
		return bRetCode;
	}
}
