package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A glyph atlas of printable ASCII, built once from Android's default typeface. Text is encoded
 * to glyph indexes before it is drawn; the anchors are those of J2ME's Graphics.
 */
public class CGFont
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	// The encoded form of a line break; every other encoded character is a glyph index
	public static final char eNewLine = '\uFFFF';

	/**
	 * 95 glyphs, '~' - ' ' + 1. Index 0 is the space.
	 */
	protected static final char eFirstChar = ' ';
	protected static final char eLastChar = '~';
	protected static final int eColumns = 16;
	protected static final float eAtlasSize = 32.0f;

	protected CGTexture m_Atlas;
	protected float[] m_fGlyphWidth = new float[eLastChar - eFirstChar + 1];
	protected float m_fCellWidth;
	protected float m_fCellHeight;
	protected float m_fScale = 1.0f;
	protected int m_nColor = 0xFFFFFFFF;

	public CGFont()
	{
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(eAtlasSize);
		paint.setAntiAlias(true);
		paint.setColor(0xFFFFFFFF);

		Paint.FontMetrics fm = paint.getFontMetrics();
		float fMaxWidth = 0;
		for (int i = 0; i < m_fGlyphWidth.length; i++)
		{
			m_fGlyphWidth[i] = paint.measureText(String.valueOf((char)(eFirstChar + i)));
			fMaxWidth = Math.max(fMaxWidth, m_fGlyphWidth[i]);
		}
		// One pixel of margin on each side of the widest glyph keeps GL_LINEAR sampling from
		// reaching a neighbour's cell.
		m_fCellWidth = (float) Math.ceil(fMaxWidth) + 2;
		m_fCellHeight = (float) Math.ceil(fm.descent - fm.ascent) + 2;

		// 95 glyphs over 16 columns gives 6 rows.
		int nRows = (m_fGlyphWidth.length + eColumns - 1) / eColumns;
		Bitmap bmp = Bitmap.createBitmap((int) m_fCellWidth * eColumns, (int) m_fCellHeight * nRows, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (int i = 0; i < m_fGlyphWidth.length; i++)
		{
			// fm.ascent is negative, so the glyph's top sits 1 px inside its cell.
			canvas.drawText(String.valueOf((char)(eFirstChar + i)), (i % eColumns) * (int) m_fCellWidth + 1, (i / eColumns) * (int) m_fCellHeight + 1 - fm.ascent, paint);
		}
		// Only the bitmap is made here. It uploads on the first draw, on the GL thread.
		m_Atlas = new CGTexture("#font", bmp);
	}

	public void SetSize(float fPixels)
	{
		// SetSize(48) gives a scale of 1.5.
		m_fScale = fPixels / eAtlasSize;
	}

	public void SetColor(int nARGB)
	{
		m_nColor = nARGB;
	}

	/* The height of one line at the current size */
	public float GetHeight()
	{
		return m_fCellHeight * m_fScale;
	}

	/* Each character to its glyph index; one with no glyph becomes the space */
	public String encodeDynamicString(String str)
	{
		// Glyph indexes run 0 to 94, so eNewLine never clashes with one. A tab, '\r' or non-ASCII
		// character draws as a space.
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c == '\n')
				sb.append(eNewLine);
			else if (c >= eFirstChar && c <= eLastChar)
				sb.append((char)(c - eFirstChar));
			else
				sb.append((char) 0);
		}
		return sb.toString();
	}

	/* The width of one encoded line at the current size */
	public float GetLineWidth(String szEncoded)
	{
		float fWidth = 0;
		for (int i = 0; i < szEncoded.length(); i++)
			fWidth += m_fGlyphWidth[szEncoded.charAt(i)];
		return fWidth * m_fScale;
	}

	public void RenderString(String szEncoded, float x, float y, int nAnchor)
	{
		// A limit of -1 keeps trailing empty lines, so "a\n" counts as two lines for the anchor.
		String[] lines = szEncoded.split(String.valueOf(eNewLine), -1);
		float fLineHeight = GetHeight();
		float fTop = y;
		// Without BOTTOM or VCENTER, y is the top. Without RIGHT or HCENTER, x is the left edge.
		if ((nAnchor & BOTTOM) != 0)
			fTop = y - lines.length * fLineHeight;
		else if ((nAnchor & VCENTER) != 0)
			fTop = y - lines.length * fLineHeight / 2;

		float r = ((m_nColor >> 16) & 0xFF) / 255.0f;
		float g = ((m_nColor >> 8) & 0xFF) / 255.0f;
		float b = (m_nColor & 0xFF) / 255.0f;
		// >>> so the alpha is not sign-extended.
		float a = (m_nColor >>> 24) / 255.0f;
		float fAtlasW = m_Atlas.m_Bitmap.getWidth();
		float fAtlasH = m_Atlas.m_Bitmap.getHeight();

		for (int l = 0; l < lines.length; l++)
		{
			String line = lines[l];
			float fX = x;
			if ((nAnchor & RIGHT) != 0)
				fX = x - GetLineWidth(line);
			else if ((nAnchor & HCENTER) != 0)
				fX = x - GetLineWidth(line) / 2;
			float fY = fTop + l * fLineHeight;

			for (int i = 0; i < line.length(); i++)
			{
				int nGlyph = line.charAt(i);
				// the space has nothing to draw
				if (nGlyph != 0)
				{
					float u0 = (nGlyph % eColumns) * m_fCellWidth / fAtlasW;
					float v0 = (nGlyph / eColumns) * m_fCellHeight / fAtlasH;
					// The quad moves left by the scaled cell margin. The pen advances by the
					// glyph's width, not the cell's.
					Graphic2D.DrawRect(m_Atlas, fX - m_fScale, fY, m_fCellWidth * m_fScale, fLineHeight,
							u0, v0, u0 + m_fCellWidth / fAtlasW, v0 + m_fCellHeight / fAtlasH, r, g, b, a);
				}
				fX += m_fGlyphWidth[nGlyph] * m_fScale;
			}
		}
	}
}
