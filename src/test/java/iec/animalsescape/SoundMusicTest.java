/*
 * Drives the menu by taps and keys. It toggles sound and music with their icons, checks the click
 * sound and the saved record, and moves the music level in the volume screen with the d-pad. It
 * then restores that level with the left softkey, routes the hardware volume keys to a replaced
 * AudioManager, and relaunches to read the saved settings back.
 */
package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;

import iec.animalescape.noncn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSoundPool;

/** Sound and music settings, the volume screen and the volume keys. */
@RunWith(GameTestRunner.class)
public class SoundMusicTest {
	@Test
	public void settingsToggleSaveAndComeBack() {
		GameMID game = Play.toMenu();
		Menu m = MainCanvas.menu;
		ShadowSoundPool pool = shadowOf(m.sp);
		// With width 480, menuStrX 200 and iconW 40, x is 480 - 30 - 20 = 430.
		int x = Set.width - (SetValues.menuStrX / 2 - m.iconW) / 2 - m.iconW / 2;
		int soundY = SetValues.menuStrY + m.menuH / 2 - m.iconH / 2;
		// The music icon sits above the sound icon by one icon height plus a quarter-height gap.
		int musicY = soundY - m.iconH - m.iconH / 4;
		// Sampled while music is on, this pixel is the reference for the later check.
		int musicOn = Play.pixel(x, musicY - m.iconH * 2 / 5);

		Play.tap(x, soundY);
		assertEquals(0, m.soundSet);
		assertEquals(true, pool.wasResourcePlayed(R.raw.click));
		// Resetting the shadow's record lets the next check see only the second tap.
		pool.clearPlayed();
		Play.tap(x, soundY);
		assertEquals(1, m.soundSet);
		assertEquals(false, pool.wasResourcePlayed(R.raw.click));
		Play.tap(x, musicY);
		assertEquals(0, m.musicSet);
		Play.tap(x, soundY);
		// Both saved values are 0, matching soundSet and musicSet after the last taps.
		assertArrayEquals(new int[] { 0, 0 },
				new IECRecordStore().readIntArrays(SetValues.Rms_MusicName, 2)[0]);

		Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// RIGHT then CENTER opens the volume screen, status 2.
		assertEquals(2, m.status);
		for (int i = 0; i < 7; i++) {
			Play.key(KeyEvent.KEYCODE_DPAD_UP);
		}
		// Seven presses from 0 leave 5, so the level does not rise past 5.
		assertEquals(5, m.musicSet);
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(0, m.status);
		// Any level above 0 shows the music-on button.
		assertEquals(musicOn, Play.pixel(x, musicY - m.iconH * 2 / 5));
		Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		for (int i = 0; i < 7; i++) {
			Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		// Seven presses from 5 leave 0, so the level does not drop below 0.
		assertEquals(0, m.musicSet);
		// The left softkey, which has no Android key, puts the level back.
		m.menuKey(Menu.SOFT_L);
		assertEquals(5, m.musicSet);
		assertEquals(0, m.status);

		// The host's audio service is not in the stand-in: its shadow keeps the volumes.
		AudioManager audio = game.audio = new AudioManager(game) {
			@Override
			public void adjustStreamVolume(int stream, int direction, int flags) {
				// The direction is added straight to the volume: ADJUST_RAISE is 1 and
				// ADJUST_LOWER is -1.
				setStreamVolume(stream, getStreamVolume(stream) + direction, flags);
			}
		};
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		Play.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertNotEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Play.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		// One step up and one step down return to the starting volume.
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		Play.launch("us");
		// After relaunch both read 0, the values saved at the taps, not the level 5 set in the
		// volume screen.
		assertEquals(0, MainCanvas.menu.soundSet);
		assertEquals(0, MainCanvas.menu.musicSet);
	}
}
