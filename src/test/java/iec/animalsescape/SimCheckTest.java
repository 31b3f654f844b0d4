/*
 * For both an empty SIM country and "cn", launches the game and checks the latest dialog's title,
 * message and that it cannot be cancelled. It then clicks the positive button and waits until the
 * activity is finishing.
 */
package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Without a SIM, or with a cn SIM, a dialog tells of the other version; ok ends. */
@RunWith(GameTestRunner.class)
public class SimCheckTest {
	@Test
	public void noSimAndChinaSimShowTheVersionDialog() {
		// The empty code plays the launch without a SIM.
		for (String country : new String[] { "", "cn" }) {
			GameMID game = Play.launch(country);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("Animal Escape v1.0.0", shadowOf(dialog).getTitle().toString());
			assertTrue(shadowOf(dialog).getMessage().toString().contains("international version"));
			assertFalse(shadowOf(dialog).isCancelable());
			// The activity stays open while the dialog is shown; finishing must follow the click.
			assertFalse(game.isFinishing());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The condition is polled through waitFor, not asserted at once.
			Play.waitFor(game::isFinishing);
		}
	}
}
