/*
 * Taps the help icon and then the about icon on the main menu. Each text must be wrapped into more
 * than five lines that fit the frame. Help is then scrolled by keys and by dragging, and the
 * scroll offset is read by reflection.
 */
package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** Help and about show their text wrapped to the frame, scrolled within bounds. */
@RunWith(GameTestRunner.class)
public class HelpAboutTest {
	@Test
	public void helpAndAboutWrapScrollAndGoBack() {
		Play.toMenu();
		Menu m = MainCanvas.menu;
		int x = (SetValues.menuStrX / 2 - m.iconW) / 2 + m.iconW / 2;
		int y = SetValues.menuStrY + m.menuH / 2 - m.iconH / 2;
		// Every wrapped line must fit within the frame's width less its border on both sides.
		int frameW = m.kuang_w - SetValues.kuang_bian * 2;
		Font font = Font.getFont(Menu.fontSizeHA);
		// The help icon, then the about icon above it.
		int[][] icons = { { 4, y }, { 3, y - m.iconH - m.iconH / 4 } };
		for (int[] icon : icons) {
			Play.tap(x, icon[1]);
			assertEquals(icon[0], m.status);
			Vector lines = ReflectionHelpers.getField(m.helpT, "textV");
			assertTrue(lines.size() > 5);
			for (Object line : lines) {
				assertTrue((String) line, font.stringWidth((String) line) <= frameW);
			}
			Play.softkey(0);
			assertEquals(0, m.status);
		}

		Play.tap(x, y);
		Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// One DOWN press moves the offset by 8, and two UP presses from 8 stop at 0, so the offset
		// does not go below zero.
		assertEquals(8, offset(m));
		Play.key(KeyEvent.KEYCODE_DPAD_UP);
		Play.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, offset(m));
		// Dragging from y 300 to 280 scrolls by the 20 pixels moved, and a drag far past the top
		// is held at maxOff.
		Play.touch(MotionEvent.ACTION_DOWN, Set.width / 2, 300);
		Play.touch(MotionEvent.ACTION_MOVE, Set.width / 2, 280);
		assertEquals(20, offset(m));
		Play.touch(MotionEvent.ACTION_MOVE, Set.width / 2, -10000);
		Play.touch(MotionEvent.ACTION_UP, Set.width / 2, -10000);
		int maxOff = ReflectionHelpers.getField(m.helpT, "maxOff");
		assertTrue(maxOff > 20);
		assertEquals(maxOff, offset(m));
	}

	private static int offset(Menu m) {
		return ReflectionHelpers.getField(m.helpT, "startOff");
	}
}
