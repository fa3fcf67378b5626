/*
 * In-game overlay with the score, a pause button and shared positions for the on-screen jump and
 * slide buttons. onUpdate polls Character.m_pipeCounter every frame and rebuilds the score text
 * only when the counter changes. The pause button and back both pause the engine and open a new
 * LevelPauseScreen with this HUD as parent. The static DefaultTouchButtons resets the shared
 * touch-button fields and is also run by the constructor.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Character;

public class HudScreen extends UIScreen
{	
	public final static int ID_STATIC_TEXT = 15;
	
	public final static int ID_BUTTON_PAUSE = 100;
	
	public final static int ID_POINTS = 200;
	
	public static boolean m_bHideTouchButtons;	
	public static float m_fTouchJumpX, m_fTouchJumpY, m_fTouchJumpAlpha;	
	public static float m_fTouchSlideX, m_fTouchSlideY, m_fTouchSlideAlpha;
	
	CGTexture[] m_Textures = null;	
	CGTexture[] m_TouchTextures = null;	
	
	/**
	 * Last score shown. It starts at 0 to match the initial "0" text, so nothing is re-encoded
	 * until the counter moves.
	 */
	int m_oldScore = 0;
	
	UIStaticText m_TextScore;

	public HudScreen()
	{
		m_oldScore = 0;
		
		loadFromFile("/hud_view.lrs");

		SetTransition( UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300 );		
		
		m_TextScore = (UIStaticText) findByID(ID_POINTS);
		
		m_TextScore.setFontSize(46);
		m_TextScore.setAlignment(3);
		m_TextScore.setText(ApplicationData.defaultFont.encodeDynamicString ( "0" ));

		m_nModalScreen = 0;
		
		m_Textures = new CGTexture[2];
				
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/hud_level_pos.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/hud_level_pos_ico.png");
		
		m_TouchTextures = new CGTexture[2];
				
		m_TouchTextures[0] = TextureManager.CreateFilteredTexture("/menu/hud_slide.png");
		m_TouchTextures[1] = TextureManager.CreateFilteredTexture("/menu/hud_jump.png");		
		
		DefaultTouchButtons();
	}
	
	@Override
	public void onBack()
	{
		//pause game
		CGEngine.m_bPause = true;
		
		UIScreen.SetNextScreen(new LevelPauseScreen());
		
		UIScreen.GetNextScreen().setParent(this);
		
		UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
		
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		
		this.StartAnimationOut();
	}
	
	@Override
	public boolean onTouchDownAction (int nID)
	{		
		// Touch-down never consumes a control; only touch-up on the pause button is handled.
		return false;
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = false;
		
		if ( nID == ID_BUTTON_PAUSE )
		{				
			onBack();
			
			bRetCode = true;
		}
		
		return bRetCode;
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
		
		// If the counter goes from 3 to 4, the text is re-encoded once; while it stays at 4,
		// nothing more is done.
		if ( m_oldScore != Character.m_pipeCounter )
		{
			m_oldScore = Character.m_pipeCounter;
			
			m_TextScore.setText(ApplicationData.defaultFont.encodeDynamicString ( Integer.toString(Character.m_pipeCounter) ));	
		}
	}
	
	public static void DefaultTouchButtons()
	{
		m_bHideTouchButtons = false;
		
		// The jump button sits 80 scaled pixels from the right edge and the slide button 80 from
		// the left, both at half the screen height. For example, a width of 800 and a scale of 1
		// give a jump x of 720 and a slide x of 80.
		m_fTouchJumpX = ApplicationData.screenWidth - 80 * UIScreen.m_fScreenScale;
		m_fTouchJumpY = ApplicationData.screenHeight / 2;
		m_fTouchJumpAlpha = 1;
		
		m_fTouchSlideX = 80 * UIScreen.m_fScreenScale;
		m_fTouchSlideY = ApplicationData.screenHeight / 2;		
		m_fTouchSlideAlpha = 1;
	}
}
