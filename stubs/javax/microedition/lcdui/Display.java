/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): the Display shows a Canvas as the
 * activity's content and hands the screen's touches to it.
 */
package javax.microedition.lcdui;

import android.view.MotionEvent;
import android.view.View;

import javax.microedition.midlet.MIDlet;

public class Display {
	private final MIDlet midlet;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * Returns a new Display on each call in this stub, unlike MIDP, where each MIDlet has one
	 * unique Display.
	 */
	public static Display getDisplay(MIDlet midlet) {
		return new Display(midlet);
	}

	public void setCurrent(Canvas canvas) {
		midlet.setContentView(canvas);
		canvas.setFocusable(true);
		canvas.setFocusableInTouchMode(true);
		canvas.requestFocus();
	}

	public void setTouchView(final Canvas canvas) {
		canvas.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				int x = (int) (e.getX() / canvas.scaleX);
				int y = (int) (e.getY() / canvas.scaleY);
				switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					canvas.pointerPressed(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					canvas.pointerDragged(x, y);
					break;
				case MotionEvent.ACTION_UP:
					canvas.pointerReleased(x, y);
					break;
				}
				return true;
			}
		});
	}
}
