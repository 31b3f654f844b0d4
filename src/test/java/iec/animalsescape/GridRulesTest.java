package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The grid's rules, on games of the test's own beside the running one. */
@RunWith(GameTestRunner.class)
public class GridRulesTest {
	static AnimalsEscape game(int animal, String... rows) {
		AnimalsEscape ae = new AnimalsEscape((byte) animal);
		for (int step = 1; step <= 9; step++) {
			ae.initRes(step);
		}
		ae.gameState = 0;
		Play.grid(ae, rows);
		return ae;
	}

	/** Grabs and shoots in a column, then runs frames until the shot has landed. */
	static void shoot(AnimalsEscape ae, int from, int to) {
		ae.selectPosition = from;
		ae.keyPressed(-2);
		ae.selectPosition = to;
		ae.keyPressed(-1);
		for (int i = 0; i < 10 && ae.isShoot; i++) {
			ae.logic();
		}
	}

	@Test
	public void grabStackClearAndOverflow() {
		Play.toMenu();
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);

		// Grab: the lowest run only; the same animal adds; another is rejected; a shot in
		// flight takes no grab; nothing held, nothing shot.
		AnimalsEscape ae = game(1, "12344444", "22455555", "2");
		ae.keyPressed(-1);
		assertFalse(ae.isShoot);
		ae.selectPosition = 0;
		ae.keyPressed(-2);
		assertEquals(2, ae.catchDataNum);
		assertEquals(2, ae.transmitterData);
		assertEquals(1, ae.gameData[0][0]);
		ae.selectPosition = 1;
		ae.keyPressed(-2);
		assertEquals(4, ae.catchDataNum);
		assertEquals(ae.starty, ae.tratwoDataY);
		ae.selectPosition = 2;
		ae.keyPressed(-2);
		assertEquals(4, ae.catchDataNum);
		assertEquals(2, ae.shanJ);
		assertEquals(4, ae.gameData[1][2]);
		ae.keyPressed(-1);
		ae.selectPosition = 3;
		ae.keyPressed(-2);
		assertEquals(5, ae.gameData[1][3]);

		// Stacked below the animal's count: the cells come back, no points.
		ae = game(1, "14444444", "35555555");
		shoot(ae, 0, 0);
		assertEquals(3, ae.gameData[1][0]);
		assertEquals(0, ae.transmitterData);
		assertEquals(0, ae.scoreTemp);

		// Flood fill over the four neighbours only: 4 of the target animal give 4 x 10.
		ae = game(3, "13341212", "20341212", "10432123");
		shoot(ae, 7, 1);
		assertEquals(40, ae.score + ae.scoreTemp);
		for (int[] cell : new int[][] { { 0, 1 }, { 0, 2 }, { 1, 1 }, { 1, 2 } }) {
			assertTrue(ae.gameData[cell[0]][cell[1]] < 0);
		}
		assertEquals(3, ae.gameData[2][3]);

		// A stack that would leave the grid stays held.
		ae = game(1, "35555555", "42555555", "32", "4", "3", "4", "3", "4");
		shoot(ae, 1, 0);
		ae.logic();
		assertTrue(ae.isCatch);
		assertEquals(2, ae.catchDataNum);
		assertEquals(0, ae.gameData[8][0]);
	}
}
