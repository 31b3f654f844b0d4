/*
 * Stand-in for the J2ME-on-Android layer (javax.microedition.*): image loading from the current
 * art set, sleeping and random numbers.
 */
package javax.microedition.lcdui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Random;

public class Func {
	/** Set by the MIDlet when it is created. */
	public static AssetManager assets;
	private static final Random random = new Random();

	/** Decodes "/name.png" from the assets folder of Image.mResDPI; null when that fails. */
	public static Image crtImg(String path) {
		String name = Image.mResDPI.name() + path;
		try (InputStream in = assets.open(name)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				System.out.println("crtImg: cannot decode " + name);
				return null;
			}
			return new Image(bitmap);
		} catch (Exception e) {
			System.out.println("crtImg: cannot load " + name + ": " + e);
			return null;
		}
	}

	public static void slp(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** A random whole number from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
