/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): a MIDP font as an Android text
 * Paint, measured as Graphics.drawString draws it.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int style, int pixelSize) {
		paint.setTypeface(Typeface.defaultFromStyle(style));
		paint.setTextSize(pixelSize);
	}

	/** MIDP's size classes: small, medium or large; like MIDP, any other size is refused. */
	public static Font getFont(int face, int style, int size) {
		if (size != SIZE_SMALL && size != SIZE_MEDIUM && size != SIZE_LARGE) {
			throw new IllegalArgumentException("font size " + size);
		}
		return new Font(style, size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 20 : 16);
	}

	/** A plain font of the given pixel size. */
	public static Font getFont(int size) {
		return new Font(STYLE_PLAIN, size);
	}

	public int getHeight() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}
}
