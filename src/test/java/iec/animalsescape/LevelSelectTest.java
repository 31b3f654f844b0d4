/*
 * Saves eight best scores before level select opens, so the stage reads them. It then checks the
 * selection after each key, checks that the animal shows only on a cell whose best reaches its
 * goal, goes back, and taps a cell to start that level.
 */
package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.util.Vector;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Level select moves, shows the bests and unlocked animals, and starts a level. */
@RunWith(GameTestRunner.class)
public class LevelSelectTest {
	@Test
	public void levelSelectMovesShowsAndStarts() {
		Play.toMenu();
		Vector<int[]> bests = new Vector<int[]>();
		for (int id = 1; id <= 8; id++) {
			// Records hold an id and a best score: 650 for id 3 and 10 × id for the rest, so cell
			// 2 holds 650 and cell 3 holds 40.
			bests.add(new int[] { id, id == 3 ? 650 : 10 * id });
		}
		new IECRecordStore().saveIntArrys(SetValues.Rms_name, bests);
		Play.tap(Set.width / 2, SetValues.menuStrY);
		StageMode stage = MainCanvas.menu.stageMode;
		assertEquals(650, stage.animalsNumData[2]);
		assertEquals(40, stage.animalsNumData[3]);

		// Each pair is a key and the selection it must leave. The sequence includes wraps past
		// both ends: LEFT from 0 gives 7, and RIGHT from 7 gives 0.
		int[][] moves = { // key, selection after it
				{ KeyEvent.KEYCODE_DPAD_LEFT, 7 }, { KeyEvent.KEYCODE_DPAD_RIGHT, 0 },
				{ KeyEvent.KEYCODE_DPAD_UP, 5 }, { KeyEvent.KEYCODE_DPAD_DOWN, 0 },
				{ KeyEvent.KEYCODE_DPAD_DOWN, 2 }, { KeyEvent.KEYCODE_DPAD_UP, 0 },
				{ KeyEvent.KEYCODE_DPAD_LEFT, 7 }, { KeyEvent.KEYCODE_DPAD_DOWN, 1 },
				{ KeyEvent.KEYCODE_DPAD_UP, 6 }, { KeyEvent.KEYCODE_4, 5 },
				{ KeyEvent.KEYCODE_2, 2 }, { KeyEvent.KEYCODE_8, 5 }, };
		for (int[] move : moves) {
			Play.key(move[0]);
			assertEquals(move[1], stage.select);
		}

		// Cell 2 (animal 3, best 650 of 650) shows its animal; cell 3 (40 of 700) does not.
		Play.sleep(300);
		Bitmap screen = Bitmap.createBitmap(GameMID.sc.getWidth(), GameMID.sc.getHeight(),
				Bitmap.Config.ARGB_8888);
		GameMID.sc.draw(new android.graphics.Canvas(screen));
		// The sheet is split into eight frames across. The centre pixels of frames 2 and 3 are
		// compared with the screen at the animal positions of cells 2 and 3.
		Image animals = Func.crtImg("/back_animals.png");
		int frameW = animals.getWidth() / 8;
		Bitmap sheet = Bitmap.createBitmap(animals.getWidth(), animals.getHeight(),
				Bitmap.Config.ARGB_8888);
		new javax.microedition.lcdui.Graphics(new android.graphics.Canvas(sheet))
				.drawImage(animals, 0, 0, 0);
		int animal3 = sheet.getPixel(2 * frameW + frameW / 2, animals.getHeight() / 2);
		int animal4 = sheet.getPixel(3 * frameW + frameW / 2, animals.getHeight() / 2);
		assertEquals(animal3, screen.getPixel(stage.animalsPosition[2][0], stage.animalsPosition[2][1]));
		assertNotEquals(animal4, screen.getPixel(stage.animalsPosition[3][0], stage.animalsPosition[3][1]));

		Play.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, MainCanvas.menu.status);
		Play.tap(Set.width / 2, SetValues.menuStrY);
		// The tap lands 5 pixels up and left of cell 4's animal point and starts the fifth level,
		// which collectData 5 confirms.
		Play.tap(stage.animalsPosition[4][0] - 5, stage.animalsPosition[4][1] - 5);
		Play.waitFor(() -> GameMID.sc.status == 1);
		assertEquals(5, GameMID.sc.ae.collectData);
	}
}
