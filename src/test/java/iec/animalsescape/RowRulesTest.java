package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** When rows come, and when the game is over. */
@RunWith(GameTestRunner.class)
public class RowRulesTest {
	@Test
	public void rowsAndGameOver() {
		Play.toMenu();
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);

		// Eight animals or fewer after a second bring a row early; nine do not.
		AnimalsEscape ae = GridRulesTest.game(1, "12345123", "1");
		ae.timestep = 19;
		ae.logic();
		assertEquals(0, ae.gameData[2][0]);
		ae = GridRulesTest.game(1, "12345123");
		ae.timestep = 19;
		ae.logic();
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 1, 2, 3 }, ae.gameData[1]);
		assertEquals(295, ae.leveltime);

		// Rows come faster each time, never under 4 seconds; new animals are the stage's.
		ae.leveltime = 82;
		ae.timestep = 81;
		ae.logic();
		assertEquals(80, ae.leveltime);
		for (int id : ae.gameData[0]) {
			assertTrue(id >= 1 && id <= 5);
		}

		// An animal on the warning row that leaves within the grace frames ends nothing.
		ae = GridRulesTest.game(1, "34343434", "4", "3", "4", "3", "4", "3", "4");
		ae.logic();
		ae.gameData[7][0] = 0;
		for (int i = 0; i < 20; i++) {
			ae.logic();
		}
		assertEquals(0, ae.gameState);
		assertEquals(0, ae.checkgameover);

		// A row that pushes an animal onto the warning row ends the game at once.
		ae = GridRulesTest.game(1, "34343434", "4", "3", "4", "3", "4", "3");
		ae.timestep = ae.leveltime - 1;
		ae.logic();
		assertEquals(6, ae.gameState);
		assertEquals(14 + 8, ae.v_gameover.size());
		assertEquals(0, ae.gameData[0][0]);
	}
}
