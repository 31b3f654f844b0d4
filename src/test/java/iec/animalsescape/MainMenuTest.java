package iec.animalsescape;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The main menu opens level select and cycles its five items. */
@RunWith(GameTestRunner.class)
public class MainMenuTest {
	@Test
	public void menuItemsOpenTheirScreens() {
		Play.toMenu();
		Menu m = MainCanvas.menu;
		Play.tap(Set.width / 2, SetValues.menuStrY);
		assertEquals(7, m.status);
		Play.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, m.status);

		Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(5, m.menuId);
		Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, m.menuId);
		int[] screens = { 7, 2, 3, 4, 5 };
		for (int id = 1; id <= 5; id++) {
			assertEquals(id, m.menuId);
			Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
			assertEquals(screens[id - 1], m.status);
			// Back from each: BACK (level select), fire (settings), the left softkey (others).
			if (id == 1) {
				Play.key(KeyEvent.KEYCODE_BACK);
			} else if (id == 2) {
				Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
			} else {
				Play.softkey(0);
			}
			assertEquals(0, m.status);
			Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(1, m.menuId);
	}
}
