/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): background music over Android's
 * MediaPlayer for a res/raw id.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {
	private final MediaPlayer player;

	public MusicPlayer(Context context, int rawId) {
		player = MediaPlayer.create(context, rawId);
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	/** 1..100 sets the volume to level / 100 and plays; 0 pauses. */
	public void setLevel(int level) {
		if (level <= 0) {
			if (player.isPlaying()) {
				player.pause();
			}
			return;
		}
		player.setVolume(level / 100f, level / 100f);
		if (!player.isPlaying()) {
			player.start();
		}
	}
}
