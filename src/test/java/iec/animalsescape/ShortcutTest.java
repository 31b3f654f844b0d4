/*
 * Launches the game twice with a "us" SIM country and inspects the broadcasts recorded by
 * Robolectric's shadow of the application. The first launch must send exactly one launcher
 * install-shortcut intent and set a flag in shared preferences. The shortcut's name, icon and
 * start intent are checked. The second launch must send no broadcast.
 */
package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The first launch with a SIM asks the launcher for a shortcut, later ones do not. */
@RunWith(GameTestRunner.class)
public class ShortcutTest {
	@Test
	public void firstLaunchAddsTheShortcutOnce() {
		Application app = RuntimeEnvironment.getApplication();
		Play.launch("us");
		// The shadow keeps every broadcast sent during the launch, so a size of 1 also rules out
		// any other broadcast.
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent shortcut = sent.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Animal Escape", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon =
				shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// The icon resource lives in the iec.animalescape.noncn package, the package of R, not in
		// this test's package.
		assertEquals("iec.animalescape.noncn:drawable/icon", icon.resourceName);
		Intent start = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(GameMID.class.getName(), start.getComponent().getClassName());
		// The flag is read from preferences file "xxx" under "shortcut_created" and must already
		// be true after the first launch.
		assertTrue(app.getSharedPreferences("xxx", Context.MODE_PRIVATE)
				.getBoolean("shortcut_created", false));

		// Clearing the record makes the count below see only what the relaunch sends.
		shadowOf(app).clearBroadcastIntents();
		Play.launch("us");
		assertEquals(0, shadowOf(app).getBroadcastIntents().size());
	}
}
