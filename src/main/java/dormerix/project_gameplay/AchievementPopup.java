/*
 * Shows one achievement at a time. NewAchievement records its index and start time, and each
 * Render call draws the medal and the translated name until eShowTime milliseconds have passed. It
 * then resets the index to -1, so later calls draw nothing. Init must run first to load the medal
 * texture.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

/**
 * A medal and the achievement's name, shown over the game for a few seconds.
 */
public class AchievementPopup
{
	protected static final int eShowTime = 3000;

	protected static CGTexture m_Medal = null;
	// the achievement shown, or -1
	protected static int m_nAchievement = -1;
	protected static long m_nStartTime = 0;

	public static void Init()
	{
		m_Medal = TextureManager.CreateFilteredTexture("/Particles/ft_medal.png");
		m_nAchievement = -1;
	}

	public static void NewAchievement(int nIndex)
	{
		m_nAchievement = nIndex;
		// A new achievement replaces the one shown and restarts its three seconds.
		m_nStartTime = ApplicationData.getAppTime();
	}

	/* Called from CGEngine.Render2D, in the 2D view */
	public static void Render()
	{
		if (m_nAchievement < 0)
			return;
		// For example, with a start at 10000 ms, the popup still draws at 13000 and ends at 13001,
		// when 3001 exceeds 3000.
		if (ApplicationData.getAppTime() - m_nStartTime > eShowTime)
		{
			m_nAchievement = -1;
			return;
		}

		// Coordinates are for the 800 x 480 layout, times the screen scale; at scale 1 the box
		// spans x 200 to 600 and y 380 to 460.
		float s = UIScreen.m_fScreenScale;
		Graphic2D.ClearScreen(200 * s, 380 * s, 400 * s, 80 * s, 0xC0000000);
		Graphic2D.DrawRegion(m_Medal, 210 * s, 390 * s, 0, 0, 60 * s, 60 * s, 1, 1);

		CGFont font = ApplicationData.defaultFont;
		font.SetSize(30 * s);
		// The string ID is built from the index, so index 3 looks up TID_ACHIEVEMENT_3.
		font.RenderString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_" + m_nAchievement),
				285 * s, 420 * s, CGFont.LEFT | CGFont.VCENTER);
	}
}
