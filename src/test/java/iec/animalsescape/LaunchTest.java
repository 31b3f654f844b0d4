package iec.animalsescape;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 1, and the README's start: GameMID launched to the main menu, its screen saved. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Test
	public void launchShowsLogosLoadingThenMainMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimCountryIso("us");
		Robolectric.buildActivity(GameMID.class).setup();
		long deadline = System.currentTimeMillis() + 30000;
		boolean logo2 = false, loading = false;
		while (System.currentTimeMillis() < deadline
				&& !(GameMID.sc.status == 0 && MainCanvas.menu.status == 0)) {
			logo2 |= MainCanvas.menu.status == 22;
			loading |= GameMID.sc.status == 12 || GameMID.sc.status == 13;
			Thread.sleep(10);
		}
		assertEquals(0, GameMID.sc.status);
		assertEquals(0, MainCanvas.menu.status);
		Thread.sleep(200);
		Bitmap screen = Bitmap.createBitmap(GameMID.sc.getWidth(), GameMID.sc.getHeight(),
				Bitmap.Config.ARGB_8888);
		GameMID.sc.draw(new android.graphics.Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(true, logo2 && loading);
	}
}
