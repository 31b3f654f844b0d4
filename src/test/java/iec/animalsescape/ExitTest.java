/*
 * Drives a launched game with key presses and taps. BACK on the main menu raises a dialog: its
 * negative button keeps the activity, and its positive button finishes it and kills the process.
 * The menu item reached by LEFT opens screen 5, whose left softkey goes back to the menu and whose
 * right softkey finishes the game.
 */
package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The exit screen's softkeys, and BACK's exit dialog on the main menu. */
@RunWith(GameTestRunner.class)
public class ExitTest {
	@Test
	public void exitScreenAndExitDialog() {
		GameMID game = Play.toMenu();
		Play.key(KeyEvent.KEYCODE_BACK);
		// Robolectric's shadow keeps the latest AlertDialog shown, so the dialog is read from
		// there.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.waitFor(() -> !dialog.isShowing());
		assertFalse(game.isFinishing());

		Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(5, MainCanvas.menu.status);
		Play.softkey(0);
		assertEquals(0, MainCanvas.menu.status);
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Play.softkey(1);
		assertTrue(game.isFinishing());

		// A fresh launch is needed because the first activity is already finishing.
		GameMID next = Play.toMenu();
		Play.key(KeyEvent.KEYCODE_BACK);
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.waitFor(next::isFinishing);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
