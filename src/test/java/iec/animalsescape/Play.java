package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the launched game through Android's own input, in game coordinates. */
final class Play {
	static ActivityController<GameMID> controller;
	/** The menu's screen as onCreate left it. */
	static int firstMenuStatus;

	static GameMID launch(String simCountry) {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimCountryIso(simCountry);
		controller = Robolectric.buildActivity(GameMID.class).create();
		firstMenuStatus = MainCanvas.menu.status;
		controller.start().postCreate(null).resume().visible();
		return controller.get();
	}

	/** Launches with a SIM and waits for the main menu after the logos and loading. */
	static GameMID toMenu() {
		GameMID game = launch("us");
		waitFor(() -> GameMID.sc.status == 0 && MainCanvas.menu.status == 0);
		return game;
	}

	/** From the main menu, opens level select and starts the level of the given cell. */
	static AnimalsEscape playLevel(int cell) {
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor(() -> MainCanvas.menu.status == 7);
		for (int i = 0; i < cell; i++) {
			key(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(12, GameMID.sc.status);
		waitFor(() -> GameMID.sc.status == 1 && GameMID.sc.ae.gameState == 0);
		return GameMID.sc.ae;
	}

	/** Lays out the grid, rows from the top as digit strings, while the game is held still. */
	static void grid(AnimalsEscape ae, String... rows) {
		byte state = ae.gameState;
		ae.gameState = 3;
		sleep(100);
		ae.timestep = 0;
		for (int i = 0; i < ae.data_vertical_no; i++) {
			for (int j = 0; j < ae.data_horizontal_no; j++) {
				ae.gameData[i][j] = i < rows.length && j < rows[i].length() ? rows[i].charAt(j) - '0' : 0;
			}
		}
		ae.gameState = state;
	}

	/** Taps a band (0 resume, 1 restart, 2 menu, 3 help / sound / music) of the pause menu. */
	static void pauseMenu(int band, int third) {
		Menu m = MainCanvas.menu;
		int h = (SetValues.textH + SetValues.kuang_up / 2) / 4;
		int w = m.kuangImg.getWidth() / 3;
		tap(m.kuang_x + third * w + w / 2,
				m.kuang_y + SetValues.kuang_up / 2 + h / 10 + band * h + h / 2);
	}

	static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	static void key(int keyCode) {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * GameMID.scalex, y * GameMID.scaley, 0);
		GameMID.sc.dispatchTouchEvent(e);
		e.recycle();
	}

	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the bottom-left (0) or bottom-right (1) softkey. */
	static void softkey(int side) {
		Menu m = MainCanvas.menu;
		tap(side == 0 ? m.iconW / 2 : Set.width - m.iconW / 2, Set.height - m.iconH / 2);
	}

	/** The screen as the canvas shows it, a few frames from now. */
	static Bitmap screen() {
		sleep(200);
		Bitmap screen = Bitmap.createBitmap(GameMID.sc.getWidth(), GameMID.sc.getHeight(),
				Bitmap.Config.ARGB_8888);
		GameMID.sc.draw(new android.graphics.Canvas(screen));
		return screen;
	}

	/** The screen's colour at a point in game coordinates. */
	static int pixel(int x, int y) {
		return screen().getPixel((int) (x * GameMID.scalex), (int) (y * GameMID.scaley));
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
