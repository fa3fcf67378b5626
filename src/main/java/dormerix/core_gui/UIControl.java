/*
 * Holds a button's rectangle in the 800 x 480 layout and scales it by UIScreen.m_fScreenScale both
 * when hit-testing and when drawing. While the control is pressed it can be drawn grown about its
 * centre; the hit test always uses the unscaled size. DrawBox and DrawText are the hooks that
 * subclasses change.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;

/**
 * A button of a view file: a coloured rectangle of the 800 x 480 layout with an encoded caption.
 */
public class UIControl
{
	public int m_nID;
	public float m_fX, m_fY, m_fWidth, m_fHeight;
	public int m_nColor;
	public String m_szText = "";
	public boolean m_bVisible = true;

	protected float m_fFontSize = 32;
	protected int m_nAlignment = CGFont.HCENTER | CGFont.VCENTER;
	protected float m_fSizeOnSelect = 1.0f;

	public void setVisible(boolean bVisible)
	{
		m_bVisible = bVisible;
	}

	/* Drawn fScale times larger while pressed */
	public void SetChangeSizeOnSelect(float fScale)
	{
		m_fSizeOnSelect = fScale;
	}

	/* A text never takes a touch */
	public boolean IsTouchable()
	{
		return m_bVisible;
	}

	public boolean Contains(float x, float y)
	{
		float s = UIScreen.m_fScreenScale;
		// The bounds are half-open and ignore the press growth. With a scale of 1.5, x 100 and
		// width 200, the control takes 150 ≤ x < 450.
		return x >= m_fX * s && x < (m_fX + m_fWidth) * s && y >= m_fY * s && y < (m_fY + m_fHeight) * s;
	}

	public void Draw(boolean bPressed)
	{
		if (!m_bVisible)
			return;

		float s = UIScreen.m_fScreenScale;
		float fGrow = bPressed ? m_fSizeOnSelect : 1.0f;
		float w = m_fWidth * s * fGrow;
		float h = m_fHeight * s * fGrow;
		// Grows about the centre. With x 100, width 200, scale 1 and growth 1.2, the width becomes
		// 240 and x becomes 200 − 120 = 80.
		float x = (m_fX + m_fWidth / 2) * s - w / 2;
		float y = (m_fY + m_fHeight / 2) * s - h / 2;

		DrawBox(x, y, w, h);
		DrawText(x, y, w, h, 0xFFFFFFFF, fGrow);
	}

	protected void DrawBox(float x, float y, float w, float h)
	{
		Graphic2D.ClearScreen(x, y, w, h, m_nColor);
	}

	protected void DrawText(float x, float y, float w, float h, int nColor, float fGrow)
	{
		if (m_szText.length() == 0)
			return;

		CGFont font = ApplicationData.defaultFont;
		// The caption is already glyph-encoded. Its size follows the screen scale and the press
		// growth.
		font.SetSize(m_fFontSize * UIScreen.m_fScreenScale * fGrow);
		font.SetColor(nColor);

		float fX = x;
		if ((m_nAlignment & CGFont.HCENTER) != 0)
			fX = x + w / 2;
		else if ((m_nAlignment & CGFont.RIGHT) != 0)
			fX = x + w;
		float fY = y;
		if ((m_nAlignment & CGFont.VCENTER) != 0)
			fY = y + h / 2;
		else if ((m_nAlignment & CGFont.BOTTOM) != 0)
			fY = y + h;

		font.RenderString(m_szText, fX, fY, m_nAlignment);
		// The default font is shared, so its colour goes back to white for the next user.
		font.SetColor(0xFFFFFFFF);
	}
}
