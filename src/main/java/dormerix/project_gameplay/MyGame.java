/*
 * Sets up the game's static resources and runs each level through a load, update, draw and touch
 * cycle, handing most of the work to CGEngine. init prepares track and plane data, two particle
 * systems with their templates, the achievement popup and the synchronized random generator, then
 * returns the engine's own init result. Loading must run in order: startLoading picks the track
 * fragments and obstacle textures for the current mode and world and resets the step counter.
 * After that, each stepLoading call does one step, and endLoading switches to the get-ready
 * screen. Per frame, logic, rendering and touches all go to the engine and its character.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGDynamicObj3D;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.particles.CGParticlePlanarObject3D;
import dormerix.project_gui.GetReadyScreen;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class MyGame extends Game
{
	/**
	 * Stream shared across stepLoading calls: opened at step 0, read at steps 2 and 3, closed at
	 * the end of step 3.
	 */
	protected DataInputStream m_dis	 = null;
	/**
	 * Loading progress, 0 to 4; startLoading resets it to 0 and each successful stepLoading call
	 * moves it forward by one.
	 */
	public int				  m_nLoadingStepNr = 0;
	/**
	 * Last press position and app time; -1 in all three means there is no pending press.
	 */
	protected int 			  m_nLastTouchX = -1;
	protected int 			  m_nLastTouchY = -1;
	protected long            m_nLastTouchT = -1;

	public int init()
	{
		// Init our static resources
		TrackPieceData.Init();
		Plane2D.Init();
		Plane2DCenter.Init();
		CGDynamicObj3D.Initialize();
		CGDynamicObj3D.SetParticlePlanarObject(new CGParticlePlanarObject3D());
		CGDynamicObj3D.SetGlobalScale(20.0f);

		// Each template pairs a resource under /DO with a name; the chest, crab and jellyfish
		// files are registered under the names other_1 to other_3.
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_turtle_bubbles.do", "ft_turtle_bubbles.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_fish_one_1.do", "ft_fish_one_1.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_fish_one_2.do", "ft_fish_one_2.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_fish_one_3.do", "ft_fish_one_3.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_chest.do", "other_1.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_crab.do", "other_2.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_jellyfish.do", "other_3.do");
		CGDynamicObj3D.CreateDynamicObjectTemplate("/DO/ft_sea_glow.do", "ft_sea_glow.do");

		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(100.0f);
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/ft_new_record.do", "ft_new_record.do");

		// Init the achievement popup
		AchievementPopup.Init();

		// Init the synchronized rand()
		RandSync.Init();
		// The seed is the clock's millisecond count taken modulo 1000, so it changes from run to
		// run.
		RandSync.SetStartValue ( (int) System.currentTimeMillis() % 1000);

		return CGEngine.Init();
	}

	/* Destroy all the loaded resources */
	public void destroy()
	{
		CGDynamicObj3D.Uninitialize();
		CGEngine.Destroy();
	}

	public int startLoading(String fileName)
	{
		TextureManager.ClearTextures();

		// Survival loads every numbered piece file, the menu always loads level 1, and any other
		// mode loads the file for the current world and level.
		if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival)
		{
			TrackFragment.InitForSurvival();
		}
		else
		{
			if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Menu)
			{
				TrackFragment.InitForMenu();
			}
			else
			{
				TrackFragment.InitForStory();
			}
		}
		ObstacleData.Init(CGEngine.m_nCurrentWorld);

		m_dis = null;
		m_nLoadingStepNr = 0;
		return 1;
	}

	/**
	 * Returns 1 when the current step worked and 0 on failure. Once the counter reaches 4, further
	 * calls do nothing and return 1. If the file can't be opened, step 0 still moves to step 1 but
	 * returns 0.
	 */
	public int stepLoading(String fileName)
	{
		boolean bResult = false;

		try
		{
			if (m_nLoadingStepNr == 0)
			{
				InputStream is = FileManager.OpenFile(fileName);
				if (is == null)
				{
					is = FileManager.OpenURLFile(fileName);
				}

				if (is == null)
				{
					m_nLoadingStepNr = 1;
					return bResult ? 1 : 0;
				}

				m_dis = new DataInputStream(is);
				m_nLoadingStepNr = 1;
			}
			else
			{
				if (m_nLoadingStepNr == 1)
				{
					// Step 1 only takes up one call, so the engine reads happen on the next two
					// calls.
					m_nLoadingStepNr = 2;
				}
				else
				{
					if (m_nLoadingStepNr == 2)
					{
						CGEngine.Load1(m_dis);
						m_nLoadingStepNr = 3;
					}
					else
					{
						if (m_nLoadingStepNr == 3)
						{
							CGEngine.Load2(m_dis);
							m_nLoadingStepNr = 4;
							// The file is read; a missing one left no stream
							if (m_dis != null)
								m_dis.close();
						}
					}
				}
			}
			bResult = true;
		}
		catch (Exception e)
		{
			// Any read error is logged and the counter stays where it was, so the next call
			// retries the same step.
			Log.DEBUG_LOG(16, "Engine " + fileName + " loading error!!!");
		}
		return bResult ? 1 : 0;
	}

	public int endLoading(String fileName)
	{
		/* Set new screen */
		UIScreen.SetNextScreen(new GetReadyScreen());
		ApplicationData.setGameMode();

		return 1;
	}

	public void updateLogic(long deltaTimeInMs)
	{
		CGEngine.Update((int)deltaTimeInMs);
	}

	/* Render all scene */
	public void drawGamePlay()
	{
		CGEngine.Render();

		CGEngine.Render2D();
	}

	/* Process all touch command */
	public void processTouchCommand(TouchCommand cmd)
	{
		try
		{
			// A press records its position and time. While the character is in the jump state, the
			// press is used at once and the record is cleared. Every press hides the on-screen
			// touch buttons.
			if (cmd.onPressed == 1)
			{
				m_nLastTouchX = cmd.areaX;
				m_nLastTouchY = cmd.areaY;
				m_nLastTouchT = ApplicationData.getAppTime();
				
				if(CGEngine.m_Character.m_nState == Character.eState_Jump)
				{
					// A touch leaves the get-ready screen, otherwise it makes the character jump
					if (UIScreen.GetCurrentScreen().getName() == "GetReadyScreen")
					{
						UIScreen.GetCurrentScreen().onBack();
					}
					else
					{
						CGEngine.m_Character.StartJumpBig();
					}
					m_nLastTouchX = -1;
					m_nLastTouchY = -1;
					m_nLastTouchT = -1;
				}
				HudScreen.m_bHideTouchButtons = true;
			}
			else if (cmd.onPressed == 0)
			{
				m_nLastTouchX = -1;
				m_nLastTouchY = -1;
				m_nLastTouchT = -1;
			}
		}
		catch (Exception e)
		{
			// Exceptions are caught here so a bad touch is only logged and never stops the frame.
			Log.DEBUG_LOG(8, "Warning: Exception when processing touch commands");
			e.printStackTrace();
		}
	}

	/* Process all key command */
	public void processKeyCommand(KeyCommand cmd)
	{
		// Keys are ignored; this game uses touch input only.
	}
}
