/*
 * Startup prompt asking whether to enable sound, drawn over opaque black. The stored configuration
 * is written when the screen is built, before the answer is given. Either answer initializes the
 * sound enums, sets music and sound together to that answer, deletes the splash texture if it is
 * loaded, and queues SplashScreen. Only yes plays the menu click. Back does nothing, so an answer
 * is required.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SoundScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	
	public SoundScreen()
	{
		// Saves the configuration as it is before the choice; the choice itself is not saved here.
		Options.writeConfigurationToStore(); 
		
		loadFromFile("/sound_view.lrs");

		m_nModalScreen = 2;
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		
		UIStaticText st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(40);		
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLESOUND"));
		
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
	}	
	
	/**
	 * Empty on purpose: back cannot skip the sound choice.
	 */
	@Override
	public void onBack()
	{		

	}
	
	@Override
	public void drawBackground()
	{
		Graphic2D.ClearScreen ( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xFF000000 );	
	}
	
	@Override
	public boolean onTouchUpAction ( int nID )
	{
		boolean bRetCode = true;
		
		if ( nID == ID_BUTTON_YES )
		{				
			// initialize runs before the Play call below, which uses eMenu1.
			CGSoundSystemEnums.initialize();	
			Options.MusicOnOff = true;
			Options.SoundOnOff = true;
			
			// The texture is deleted only when found, so a missing texture is skipped.
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if ( pT != null )
			{
				TextureManager.DeleteTexture(pT);
			}				
			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
										
			UIScreen.SetNextScreen(new SplashScreen());				
			readyForClose = true;
			
			StartTransitionOut();
			StartAnimationOut();						                              						
		}
		else if ( nID == ID_BUTTON_NO )
		{				
			// No click is played here, since sound has just been turned off.
			CGSoundSystemEnums.initialize();
			Options.MusicOnOff = false;
			Options.SoundOnOff = false;				
			
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if ( pT != null )
			{
				TextureManager.DeleteTexture(pT);
			}					
						
			UIScreen.SetNextScreen(new SplashScreen());			
			readyForClose = true;
			
			StartTransitionOut();
			StartAnimationOut();								
		}
		else
		{
			bRetCode = false;
		}
		
		return bRetCode;
	}
}
