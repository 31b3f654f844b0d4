package iec.animalsescape;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen height picks its tier (heights just below each tier's upper bound, and the
 * first above the last), its layout, scale and art set, whose loading screen fills the layout.
 */
@RunWith(GameTestRunner.class)
public class ScreenTiersTest {
	@Test
	public void screenHeightPicksLayoutScaleAndArt() {
		Object[][] tiers = {
				// screen w, h; Set.width, height; scale x, y; art; textH
				{ 240, 359, 240, 320, 1f, 1f, Image.RES_TYPE.L_DPI, 160 },
				{ 320, 439, 480, 800, 0.5f, 0.5f, Image.RES_TYPE.H_DPI, 340 },
				{ 320, 639, 320, 480, 1f, 1f, Image.RES_TYPE.M_DPI, 210 },
				{ 480, 826, 480, 800, 1f, 1f, Image.RES_TYPE.H_DPI, 340 },
				{ 480, 906, 540, 960, 800f / 900, 800f / 900, Image.RES_TYPE.H_DPI_540, 370 },
				{ 720, 1280, 540, 960, 720f / 540, 720f / 540, Image.RES_TYPE.H_DPI_540, 370 },
				{ 600, 907, 540, 960, 600f / 540, 907f / 960, Image.RES_TYPE.H_DPI_540, 370 }, };
		for (Object[] t : tiers) {
			// Each launch is a new process on a device: the scale starts at 1 and layout values
			// at their defaults.
			GameMID.scalex = GameMID.scaley = 1f;
			SetValues.textH = 340;
			RuntimeEnvironment.setQualifiers("w" + t[0] + "dp-h" + t[1] + "dp");
			Play.launch("us");
			String tier = t[0] + "x" + t[1];
			assertEquals(tier, t[2], Set.width);
			assertEquals(tier, t[3], Set.height);
			assertEquals(tier, (Float) t[4], GameMID.scalex, 1e-4);
			assertEquals(tier, (Float) t[5], GameMID.scaley, 1e-4);
			assertEquals(tier, t[6], Image.mResDPI);
			assertEquals(tier, t[7], SetValues.textH);
			assertEquals(tier, Set.width, GameMID.sc.loadingBack1Img.getWidth());
			assertEquals(tier, Set.height, GameMID.sc.loadingBack1Img.getHeight());
		}
	}
}
