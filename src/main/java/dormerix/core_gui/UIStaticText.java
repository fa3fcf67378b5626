package dormerix.core_gui;

/**
 * A text of a view file, drawn in its colour; it never takes a touch.
 */
public class UIStaticText extends UIControl
{
	/* szText is encoded with the font */
	public void setText(String szText)
	{
		m_szText = szText;
	}

	public void setFontSize(float fSize)
	{
		// Layout pixels, scaled when drawn.
		m_fFontSize = fSize;
	}

	/* The J2ME Graphics anchors, within the text's rectangle */
	public void setAlignment(int nAlignment)
	{
		m_nAlignment = nAlignment;
	}

	@Override
	public boolean IsTouchable()
	{
		return false;
	}

	@Override
	public void Draw(boolean bPressed)
	{
		// Drawn in its own rectangle and colour, with no box and no growth on press.
		if (m_bVisible)
			DrawText(m_fX * UIScreen.m_fScreenScale, m_fY * UIScreen.m_fScreenScale, m_fWidth * UIScreen.m_fScreenScale, m_fHeight * UIScreen.m_fScreenScale, m_nColor, 1.0f);
	}
}
