/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): MIDP drawing on an
 * android.graphics.Canvas. Anchors are MIDP's TOP|LEFT (0): x, y is the top-left corner.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Graphics {
	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private Font font = Font.getFont(0, Font.STYLE_PLAIN, 0);
	/** The canvas state of the first setClip, which every clip starts from again. */
	private int clipBase = -1;

	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		paint.setColor(0xff000000);
	}

	public android.graphics.Canvas getCanvas() {
		return canvas;
	}

	/** Replaces the clip, as MIDP does, instead of intersecting it with the last one. */
	public void setClip(int x, int y, int w, int h) {
		if (clipBase >= 0) {
			canvas.restoreToCount(clipBase);
		}
		clipBase = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void setColor(int r, int g, int b) {
		setColor((r << 16) | (g << 8) | b);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, x, y, null);
	}

	public void drawString(String s, int x, int y, int anchor) {
		font.paint.setColor(paint.getColor());
		canvas.drawText(s, x, y - font.paint.ascent(), font.paint);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}
}
