/*
 * Launches the game and checks the screen statuses it passes through on the way to the main menu.
 * It then draws the canvas to target/screen.png and checks that something was drawn.
 */
package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The README's start: GameMID launched to the main menu, its screen saved. */
@RunWith(GameTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsLogosLoadingThenMainMenu() throws Exception {
		Play.launch("us");
		assertEquals(21, Play.firstMenuStatus);
		boolean[] seen = new boolean[2];
		// The condition is polled every 10 ms, so statuses seen in passing are recorded inside it;
		// checking only afterwards would miss them.
		Play.waitFor(() -> {
			seen[0] |= MainCanvas.menu.status == 22;
			seen[1] |= GameMID.sc.status == 12 || GameMID.sc.status == 13;
			return GameMID.sc.status == 0 && MainCanvas.menu.status == 0;
		});
		assertTrue("logo 2 and the loading screen", seen[0] && seen[1]);
		Bitmap screen = Play.screen();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(MainCanvas.menu.mainback != null && screen.getPixel(10, 10) != 0);
	}
}
