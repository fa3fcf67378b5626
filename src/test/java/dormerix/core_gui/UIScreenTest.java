package dormerix.core_gui;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.baltoro.flappyturtle.DeviceRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIScreenTest
{
	/* Records what the engine calls, over the main menu's layout */
	static class Recorder extends UIScreen
	{
		List<String> m_Calls = new ArrayList<String>();

		Recorder()
		{
			loadFromFile("/main_menu_view.lrs");
		}

		@Override
		public void onFocusBack()
		{
			m_Calls.add("focus");
		}

		@Override
		public boolean onTouchDownAction(int nID)
		{
			UIControl control = findByID(nID);
			// A check button's state is logged with its down call, which shows whether it had
			// already flipped when onTouchDownAction ran.
			m_Calls.add("down " + nID + (control instanceof UICheckButton ? " " + ((UICheckButton) control).getCheck() : ""));
			return true;
		}

		@Override
		public boolean onTouchUpAction(int nID)
		{
			m_Calls.add("up " + nID);
			return true;
		}
	}

	@Before
	public void setUp()
	{
		DeviceRun.Start();
	}

	// a closing screen hands over after its out phase: to the next screen, or else to its parent
	@Test
	public void closeAfterOutPhase()
	{
		Recorder parent = new Recorder();
		Recorder child = new Recorder();
		child.setParent(parent);
		UIScreen.SetCurrentScreen(child);
		child.SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_Black, 300);
		child.readyForClose = true;
		child.StartTransitionOut();
		// The out phase lasts 300 ms. At 200 ms the child is still current; by 400 ms the parent
		// is, and it has had onFocusBack once.
		DeviceRun.Wait(200);
		assertSame(child, UIScreen.GetCurrentScreen());
		DeviceRun.Wait(200);
		assertSame(parent, UIScreen.GetCurrentScreen());
		assertEquals("[focus]", parent.m_Calls.toString());

		// The parent has no parent of its own, but a next screen is set. One frame hands over to
		// it and empties the next-screen slot.
		Recorder next = new Recorder();
		UIScreen.SetNextScreen(next);
		parent.readyForClose = true;
		DeviceRun.Frame();
		assertSame(next, UIScreen.GetCurrentScreen());
		assertNull(UIScreen.GetNextScreen());
	}

	// a check flips before onTouchDownAction; the release acts only over the pressed control
	@Test
	public void touchOnControls()
	{
		Recorder screen = new Recorder();
		// Control 9 is hidden so that one of the last two taps lands on a hidden button.
		screen.findByID(9).setVisible(false);
		UIScreen.SetCurrentScreen(screen);
		DeviceRun.Tap(100, 420);
		// Pressed on control 60 and released off it: its down is logged, its up is not.
		DeviceRun.Touch(MotionEvent.ACTION_DOWN, 400, 160);
		DeviceRun.Frame();
		DeviceRun.Touch(MotionEvent.ACTION_UP, 400, 250);
		DeviceRun.Frame();
		// a text and a hidden button take nothing
		DeviceRun.Tap(650, 100);
		DeviceRun.Tap(690, 50);
		assertEquals("[down 70 true, up 70, down 60]", screen.m_Calls.toString());
	}
}
