package dormerix.core_gui;

import dormerix.graphic2d.Graphic2D;

/**
 * A button that flips its check on each press; checked it is drawn in a darker shade.
 */
public class UICheckButton extends UIControl
{
	protected boolean m_bCheck = false;

	public void setCheck(boolean bCheck)
	{
		m_bCheck = bCheck;
	}

	public boolean getCheck()
	{
		return m_bCheck;
	}

	/**
	 * The mask clears the low two bits of each channel, so the shift moves no bits into the next
	 * channel. 0xFF80C040 becomes 0xFF203010.
	 */
	@Override
	protected void DrawBox(float x, float y, float w, float h)
	{
		// a quarter of the brightness, the alpha kept
		Graphic2D.ClearScreen(x, y, w, h, m_bCheck ? (m_nColor & 0xFF000000) | ((m_nColor & 0xFCFCFC) >> 2) : m_nColor);
	}
}
