/*
 * Plays level 0 and works through the pause menu by tapping its bands. It covers resume and music,
 * help and settings over the game, saving sound and music off, restart clearing the score, and
 * menu saving the score before level select returns.
 */
package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** The pause menu stops the music, opens help and settings over the game, and leaves. */
@RunWith(GameTestRunner.class)
public class PauseMenuTest {
	@Test
	public void pauseMenuItems() {
		Play.toMenu();
		AnimalsEscape ae = Play.playLevel(0);
		Menu m = MainCanvas.menu;
		MediaPlayer music = ReflectionHelpers.getField(m.musicPlayer, "player");
		Play.key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, ae.gameState);
		assertFalse(music.isPlaying());
		// Band 0, middle third, resumes the game and brings the music back.
		Play.pauseMenu(0, 1);
		assertEquals(0, ae.gameState);
		assertTrue(music.isPlaying());
		// Music set to off while it plays still stops when the game pauses.
		m.musicSet = 0;
		Play.softkey(0);
		assertEquals(3, ae.gameState);
		assertFalse(music.isPlaying());
		m.musicSet = 1;

		// Help switches the canvas to the menu at status 4, and the left softkey returns to the
		// game.
		Play.pauseMenu(3, 0);
		assertEquals(0, GameMID.sc.status);
		assertEquals(4, m.status);
		Play.softkey(0);
		assertEquals(1, GameMID.sc.status);
		Play.key(KeyEvent.KEYCODE_DPAD_UP);
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(0, GameMID.sc.status);
		assertEquals(2, m.status);
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, GameMID.sc.status);
		assertEquals(3, ae.gameState);

		Play.pauseMenu(3, 1);
		Play.pauseMenu(3, 2);
		// The taps on the sound and music thirds of band 3 each turn one setting off, so the
		// settings record reads 0, 0.
		assertArrayEquals(new int[] { 0, 0 },
				new IECRecordStore().readIntArrays(SetValues.Rms_MusicName, 2)[0]);

		ae.score = 40;
		Play.pauseMenu(1, 1);
		assertEquals(1, ae.gameState);
		assertEquals(0, ae.score);
		Play.waitFor(() -> ae.gameState == 0);
		ae.score = 60;
		Play.key(KeyEvent.KEYCODE_BACK);
		// Leaving by the menu band saves the score of 60 as record 1 of the best-score store.
		Play.pauseMenu(2, 1);
		assertArrayEquals(new int[] { 1, 60 },
				new IECRecordStore().readIntArrays(SetValues.Rms_name, 2)[0]);
		Play.waitFor(() -> GameMID.sc.status == 0 && m.status == 7);
	}
}
