/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): a MIDP Canvas as an Android
 * View. repaint() paints into an off-screen bitmap in the calling thread and onDraw shows it;
 * Android keys arrive as MIDP key codes.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

public abstract class Canvas extends View {
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM8 = 56;

	float scaleX = 1f, scaleY = 1f;
	/** MIDP key-state bits of the keys held down, and of those pressed since the last read. */
	protected int keysHeld, keysLatched;
	private final Object lock = new Object();
	private Bitmap buffer;

	protected Canvas(Context context) {
		super(context);
	}

	protected abstract void paint(Graphics g);

	public void repaint() {
		int w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			w = metrics.widthPixels;
			h = metrics.heightPixels;
		}
		synchronized (lock) {
			if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
				buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			paint(new Graphics(new android.graphics.Canvas(buffer)));
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		synchronized (lock) {
			if (buffer != null) {
				canvas.drawBitmap(buffer, 0, 0, null);
			}
		}
	}

	/** Touch points reach the pointer methods divided by this scale. */
	public void setMyscale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = midpCode(keyCode);
		if (code == 0) {
			return super.onKeyDown(keyCode, event);
		}
		keysHeld |= stateBit(code);
		keysLatched |= stateBit(code);
		keyPressed(code);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = midpCode(keyCode);
		if (code == 0) {
			return super.onKeyUp(keyCode, event);
		}
		keysHeld &= ~stateBit(code);
		keyReleased(code);
		return true;
	}

	/** MIDP's code of an Android key: -1..-5 for up, down, left, right, fire; 48..57 digits. */
	private static int midpCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		}
		return 0;
	}

	/** GameCanvas's UP_PRESSED, DOWN_PRESSED, LEFT_PRESSED, RIGHT_PRESSED and FIRE_PRESSED. */
	private static int stateBit(int code) {
		switch (code) {
		case -1:
			return 1 << 1;
		case -2:
			return 1 << 6;
		case -3:
			return 1 << 2;
		case -4:
			return 1 << 5;
		case -5:
			return 1 << 8;
		}
		return 0;
	}
}
