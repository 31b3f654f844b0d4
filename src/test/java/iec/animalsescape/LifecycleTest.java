package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app paused while loading keeps its music setting; paused mid-game it keeps its
 * game, pauses the music and comes back paused.
 */
@RunWith(GameTestRunner.class)
public class LifecycleTest {
	@Test
	public void pausedMidGameComesBackPaused() {
		Play.launch("us");
		Play.waitFor(() -> GameMID.sc.status == 12);
		Play.controller.pause();
		Play.controller.resume();
		assertEquals(1, MainCanvas.menu.musicSet);
		Play.waitFor(() -> GameMID.sc.status == 0 && MainCanvas.menu.status == 0);
		AnimalsEscape ae = Play.playLevel(0);
		ae.score = 70;
		MediaPlayer music = ReflectionHelpers.getField(MainCanvas.menu.musicPlayer, "player");
		Play.controller.pause();
		assertFalse(music.isPlaying());
		assertEquals(0, ae.recordState);
		Play.controller.resume();
		assertSame(ae, GameMID.sc.ae);
		assertEquals(1, GameMID.sc.status);
		assertEquals(70, ae.score);
		assertEquals(3, ae.gameState);
	}
}
