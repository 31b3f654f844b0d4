package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An animal held on the warning row ends the game; restart or go back. */
@RunWith(GameTestRunner.class)
public class GameOverTest {
	@Test
	public void warningRowEndsTheGame() {
		Play.toMenu();
		AnimalsEscape ae = Play.playLevel(0);
		ae.score = 50;
		String[] rows = { "33442334", "22453354", "24531435", "2", "3", "4", "2", "3" };
		Play.grid(ae, rows);
		assertEquals(0, ae.gameState);
		// The state changes before the score is saved and the badge set.
		Play.waitFor(() -> ae.gameState == 6 && ae.isHighScore);
		assertArrayEquals(new int[] { 1, 50 },
				new IECRecordStore().readIntArrays(SetValues.Rms_name, 2)[0]);

		Play.softkey(1);
		assertEquals(1, ae.gameState);
		assertEquals(0, ae.score);
		for (int i = 0; i < ae.data_vertical_no; i++) {
			for (int j = 0; j < ae.data_horizontal_no; j++) {
				assertEquals(i < 4, ae.gameData[i][j] > 0);
			}
		}

		Play.waitFor(() -> ae.gameState == 0);
		Play.grid(ae, rows);
		Play.waitFor(() -> ae.gameState == 6);
		Play.softkey(0);
		assertEquals(12, GameMID.sc.status);
		Play.waitFor(() -> GameMID.sc.status == 0 && MainCanvas.menu.status == 7);
	}
}
