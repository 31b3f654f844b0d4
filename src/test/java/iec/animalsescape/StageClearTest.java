/*
 * Plays level 0 on a fixed grid with the score and pending points set directly. It waits for the
 * stage to clear and checks the saved record and the stage's count for animal 0. It then backs out
 * to the stage screen and checks that animal 0 has met its collect target.
 */
package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Reaching the target saves the best and shows the banner; the animal is unlocked. */
@RunWith(GameTestRunner.class)
public class StageClearTest {
	@Test
	public void reachingTheTargetClearsTheStage() {
		Play.toMenu();
		AnimalsEscape ae = Play.playLevel(0);
		// Three fixed rows make the board known before the stage clears.
		Play.grid(ae, "33442334", "22453354", "24531435");
		ae.score = 290;
		ae.scoreTemp = 20;
		Play.waitFor(() -> ae.isStageClear);
		// The first saved row holds 1 and the best score, 300.
		assertArrayEquals(new int[] { 1, 300 },
				new IECRecordStore().readIntArrays(SetValues.Rms_name, 2)[0]);
		assertEquals(300, MainCanvas.menu.stageMode.animalsNumData[0]);

		Play.key(KeyEvent.KEYCODE_BACK);
		Play.key(KeyEvent.KEYCODE_BACK);
		// Two BACK presses must end with the canvas at status 0 and the menu at status 7.
		Play.waitFor(() -> GameMID.sc.status == 0 && MainCanvas.menu.status == 7);
		StageMode stage = MainCanvas.menu.stageMode;
		// Animal 0's count reaching its collect number is the unlock check.
		assertTrue(stage.animalsNumData[0] >= stage.animalsCollectNum[0]);
	}
}
