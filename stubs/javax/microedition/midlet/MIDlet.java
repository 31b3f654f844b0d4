/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*) that the game was ported onto:
 * a MIDlet is an Android Activity whose lifecycle drives the MIDP callbacks.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import javax.microedition.lcdui.Func;

public abstract class MIDlet extends Activity {
	private int width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Func.assets = getAssets();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		sizeEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	@Override
	protected void onDestroy() {
		destroyApp(true);
		super.onDestroy();
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Called from onCreate once the screen is measured, before the game builds its canvas. */
	protected abstract void sizeEvent();

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void notifyDestroyed() {
		finish();
	}
}
