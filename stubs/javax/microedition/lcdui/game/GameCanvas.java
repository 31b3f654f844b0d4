/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): MIDP's GameCanvas on the
 * Canvas view, with full-screen mode on the activity's window and polled key states.
 */
package javax.microedition.lcdui.game;

import android.app.Activity;
import android.view.WindowManager;

import javax.microedition.lcdui.Canvas;

public abstract class GameCanvas extends Canvas {
	private final Activity activity;

	protected GameCanvas(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public void setFullScreenMode(boolean mode) {
		if (mode) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public int getKeyStates() {
		int states = keysHeld | keysLatched;
		keysLatched = 0;
		return states;
	}

	public void flushGraphics() {
		postInvalidate();
	}
}
