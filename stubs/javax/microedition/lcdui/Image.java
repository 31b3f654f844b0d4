/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): a MIDP image over an Android
 * Bitmap, and the art set (one assets folder per RES_TYPE) that Func.crtImg loads from.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Image {
	public enum RES_TYPE {
		L_DPI, M_DPI, H_DPI, H_DPI_540
	}

	public static RES_TYPE mResDPI = RES_TYPE.H_DPI;

	final Bitmap bitmap;

	Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * The region of src under MIDP's Sprite transform: 0 none, 1 mirror and rotate 180 (a
	 * vertical flip), 2 mirror, 3 rotate 180.
	 */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		Matrix matrix = new Matrix();
		switch (transform) {
		case 1:
			matrix.setScale(1, -1);
			break;
		case 2:
			matrix.setScale(-1, 1);
			break;
		case 3:
			matrix.setRotate(180);
			break;
		}
		return new Image(Bitmap.createBitmap(src.bitmap, x, y, w, h, matrix, true));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
