package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import iec.animalescape.noncn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** A level loads with its music, then grabs, shoots, clears, scores and adds rows. */
@RunWith(GameTestRunner.class)
public class PlayLevelTest {
	@Test
	public void playALevel() {
		Play.toMenu();
		AnimalsEscape ae = Play.playLevel(0);
		assertEquals(1, ae.collectData);
		MediaPlayer music = ReflectionHelpers.getField(MainCanvas.menu.musicPlayer, "player");
		assertTrue(music.isPlaying());
		assertEquals(0.2f, shadowOf(music).getLeftVolume(), 1e-6);
		ShadowSoundPool sounds = shadowOf(MainCanvas.menu.sp);
		Play.grid(ae, "33442334", "22451354", "24531435");

		// Two of the target animal in column 4: grabbed, shot back, cleared for 2 x 10.
		assertEquals(4, ae.selectPosition);
		Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2, ae.catchDataNum);
		assertEquals(1, ae.transmitterData);
		assertEquals(2, ae.gameData[0][4]);
		assertTrue(sounds.wasResourcePlayed(R.raw.hold));
		Play.key(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(sounds.wasResourcePlayed(R.raw.shoot));
		Play.waitFor(() -> ae.score == 20 && ae.gameData[1][4] == 0 && ae.gameData[2][4] == 0);
		assertTrue(sounds.wasResourcePlayed(R.raw.catchid));

		// Launcher wraps at both edges; two 2s joined by a third in column 1 give 3 x 2.
		for (int i = 0; i < 5; i++) {
			Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		}
		assertEquals(7, ae.selectPosition);
		Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, ae.selectPosition);
		Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		Play.key(KeyEvent.KEYCODE_DPAD_UP);
		Play.waitFor(() -> ae.score == 26 && ae.gameData[1][1] == 0);

		// Holding a 5 from column 7, column 0's 3 is rejected.
		Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(5, ae.transmitterData);
		Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(sounds.wasResourcePlayed(R.raw.reject));
		assertEquals(1, ae.catchDataNum);
		assertEquals(3, ae.gameData[0][0]);

		// The next row comes when leveltime frames have passed.
		int[] top = ae.gameData[0].clone();
		ae.timestep = ae.leveltime - 1;
		Play.waitFor(() -> ae.leveltime == 295);
		assertArrayEquals(top, ae.gameData[1]);
	}
}
