package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * A screen of controls loaded from a view file. One screen is current; when it is ready to close
 * and its out phase is over, the next screen takes over, or else its parent comes back.
 */
public class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	// The layouts are made for 800 x 480 and drawn at this scale
	public static float m_fScreenScale = 1.0f;

	protected static UIScreen m_CurrentScreen = null;
	/**
	 * This takes over when the current screen closes. Without it, the parent comes back.
	 */
	protected static UIScreen m_NextScreen = null;

	public float lifeTime = 0;
	public boolean readyForClose = false;
	public boolean bDrawParent = false;
	// 0 lets a touch that no control takes reach the game
	public int m_nModalScreen = 0;

	protected UIScreen m_Parent = null;
	protected Vector<UIControl> m_Controls = new Vector<UIControl>();
	protected UIControl m_PressedControl = null;

	protected int m_nTransitionIn = eTransitionType_None;
	protected int m_nTransitionOut = eTransitionType_None;
	protected float m_fTransitionTime = 0;
	// the lifeTime at which the out phase began, or -1
	protected float m_fOutStart = -1;

	/**
	 * One control a line: type (text, button or check), id, x, y, width, height, ARGB colour and
	 * the optional text, which takes the rest of the line. A line starting with # is a comment.
	 */
	public void loadFromFile(String szPath)
	{
		m_Controls.clear();
		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
		{
			Log.DEBUG_LOG(4, "No view file " + szPath);
			return;
		}

		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				szLine = szLine.trim();
				if (szLine.length() == 0 || szLine.startsWith("#"))
					continue;

				// At most 8 fields, so the text keeps its spaces. In "button 3 10 20 100 40
				// FF336699 Play again", parts[7] is "Play again". A line with fewer than 7 fields
				// throws and ends loading; controls added before it stay.
				String[] parts = szLine.split("\\s+", 8);
				UIControl control;
				// Any type other than text or check becomes a plain button.
				if (parts[0].equals("text"))
					control = new UIStaticText();
				else if (parts[0].equals("check"))
					control = new UICheckButton();
				else
					control = new UIControl();

				control.m_nID = Integer.parseInt(parts[1]);
				control.m_fX = Float.parseFloat(parts[2]);
				control.m_fY = Float.parseFloat(parts[3]);
				control.m_fWidth = Float.parseFloat(parts[4]);
				control.m_fHeight = Float.parseFloat(parts[5]);
				// The colour is parsed as a long so values over 7FFFFFFF fit. The cast keeps all
				// 32 bits, so "FF000000" is opaque black.
				control.m_nColor = (int) Long.parseLong(parts[6], 16);
				if (parts.length > 7)
					control.m_szText = ApplicationData.defaultFont.encodeDynamicString(parts[7]);
				m_Controls.add(control);
			}
			reader.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "View file " + szPath + " loading error!");
		}
	}

	public UIControl findByID(int nID)
	{
		for (UIControl control : m_Controls)
		{
			if (control.m_nID == nID)
				return control;
		}
		return null;
	}

	/* nTime in ms, for both the in and the out phase */
	public void SetTransition(int nTypeIn, int nTypeOut, int nTime)
	{
		m_nTransitionIn = nTypeIn;
		m_nTransitionOut = nTypeOut;
		// One length serves both phases.
		m_fTransitionTime = nTime;
	}

	public void StartTransitionOut()
	{
		// Only the first call sets the start, so calling again does not restart the fade.
		if (m_fOutStart < 0)
			m_fOutStart = lifeTime;
	}

	public void StartAnimationOut()
	{
		StartTransitionOut();
	}

	public void setParent(UIScreen parent)
	{
		m_Parent = parent;
	}

	public static void SetNextScreen(UIScreen screen)
	{
		m_NextScreen = screen;
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	/* Current at once, started afresh */
	public static void SetCurrentScreen(UIScreen screen)
	{
		// The parent is not set here. Only the close, time and press state start afresh.
		m_CurrentScreen = screen;
		if (screen != null)
		{
			screen.readyForClose = false;
			screen.lifeTime = 0;
			screen.m_fOutStart = -1;
			screen.m_PressedControl = null;
		}
	}

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	public String getName()
	{
		return getClass().getSimpleName();
	}

	public void onBack()
	{
	}

	public void onFocusBack()
	{
	}

	public void onExternalMethod(int nCommand)
	{
	}

	public void onUpdate(int deltaTimeInMs)
	{
		lifeTime += deltaTimeInMs;
	}

	public void drawBackground()
	{
	}

	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	protected boolean IsOutOver()
	{
		// With no out phase begun, this is true at once. With time 300 and an out phase from
		// lifeTime 1000, it is over at 1300.
		return m_fOutStart < 0 || lifeTime - m_fOutStart >= m_fTransitionTime;
	}

	public static void UpdateScreens(int nDeltaTime)
	{
		UIScreen screen = m_CurrentScreen;
		if (screen == null)
			return;

		screen.onUpdate(nDeltaTime);

		// onUpdate may switch screens itself. A screen no longer current is not closed here.
		if (screen == m_CurrentScreen && screen.readyForClose && screen.IsOutOver())
		{
			if (m_NextScreen != null)
			{
				UIScreen next = m_NextScreen;
				// Cleared first, so the next screen is used only once.
				m_NextScreen = null;
				SetCurrentScreen(next);
			}
			else
			{
				UIScreen parent = screen.m_Parent;
				// The parent comes back without SetCurrentScreen, so its lifeTime and pressed
				// control stay. A null parent leaves no current screen, and then nothing is drawn.
				m_CurrentScreen = parent;
				if (parent != null)
				{
					parent.readyForClose = false;
					parent.m_fOutStart = -1;
					parent.onFocusBack();
				}
			}
		}
	}

	public static void DrawScreens()
	{
		if (m_CurrentScreen != null)
			m_CurrentScreen.Draw();
	}

	protected void Draw()
	{
		// The parent draws first, under this screen, with its own parent and fades.
		if (bDrawParent && m_Parent != null)
			m_Parent.Draw();

		drawBackground();

		for (UIControl control : m_Controls)
			control.Draw(control == m_PressedControl);

		// From black in the in phase, to black in the out phase
		float fBlack = 0;
		if (m_fOutStart >= 0)
		{
			if (m_nTransitionOut == eTransitionType_Black)
				fBlack = (m_fTransitionTime > 0) ? Math.min(1.0f, (lifeTime - m_fOutStart) / m_fTransitionTime) : 1.0f;
		}
		else if (m_nTransitionIn == eTransitionType_Black && lifeTime < m_fTransitionTime)
		{
			fBlack = 1.0f - lifeTime / m_fTransitionTime;
		}
		if (fBlack > 0)
			Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, fBlack);
	}

	/**
	 * A press on a visible button or check takes the touch: a check flips first, then
	 * onTouchDownAction; the release over that same control gives onTouchUpAction.
	 */
	public boolean processTouch(TouchCommand cmd)
	{
		if (cmd.onPressed == 1)
		{
			// A press over no control clears the pressed control and lets the touch reach the
			// game.
			m_PressedControl = FindControlAt(cmd.areaX, cmd.areaY);
			if (m_PressedControl == null)
				return false;

			if (m_PressedControl instanceof UICheckButton)
			{
				UICheckButton check = (UICheckButton) m_PressedControl;
				check.setCheck(!check.getCheck());
			}
			// The result is not used. The touch is taken either way.
			onTouchDownAction(m_PressedControl.m_nID);
			return true;
		}

		UIControl pressed = m_PressedControl;
		m_PressedControl = null;
		// A release with no pressed control is not taken, so it can reach the game.
		if (pressed == null)
			return false;

		// A release off the pressed control is still taken, but gives no up action.
		if (FindControlAt(cmd.areaX, cmd.areaY) == pressed)
			onTouchUpAction(pressed.m_nID);
		return true;
	}

	protected UIControl FindControlAt(float x, float y)
	{
		// the last drawn is on top
		for (int i = m_Controls.size() - 1; i >= 0; i--)
		{
			UIControl control = m_Controls.get(i);
			if (control.IsTouchable() && control.Contains(x, y))
				return control;
		}
		return null;
	}
}
