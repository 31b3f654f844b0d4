/*
 * Checks three things. The record store returns records sorted by numeric id: a save to an
 * existing id replaces it, and a bulk save overwrites only ids 1 to n. getSubsection breaks lines
 * at newlines, spaces or width. Each stage's animal list ends with an id equal to its length.
 */
package iec.animalsescape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The record store, text wrapping and the animals of each stage. */
@RunWith(GameTestRunner.class)
public class RecordsAndTextTest {
	@Test
	public void recordStoreKeepsRecordsInIdOrder() {
		Play.launch("us");
		IECRecordStore rms = new IECRecordStore();
		assertFalse(rms.hasRecord("new"));
		rms.saveIntArry("new", 2, new int[] { 2, 20 });
		rms.saveIntArry("new", 10, new int[] { 10, 100 });
		rms.saveIntArry("new", 1, new int[] { 1, 10 });
		rms.saveIntArry("new", 2, new int[] { 2, 25 });
		// Id 10 sorts after 2, not before it as a string would, because readIntArrays keys a
		// TreeMap by Integer.
		assertArrayEquals(new int[][] { { 1, 10 }, { 2, 25 }, { 10, 100 } },
				new IECRecordStore().readIntArrays("new", 2));
		Vector<int[]> all = new Vector<int[]>(Arrays.asList(new int[] { 7, 0 }, new int[] { 8, 0 }));
		// The two arrays go to ids 1 and 2, and id 10 stays as it was.
		rms.saveIntArrys("new", all);
		assertArrayEquals(new int[][] { { 7, 0 }, { 8, 0 }, { 10, 100 } },
				rms.readIntArrays("new", 2));
	}

	@Test
	public void textWrapsAtNewlinesSpacesOrWidth() {
		Font f = Font.getFont(20);
		// An empty line between two newlines is kept as an empty string.
		assertEquals(Arrays.asList("ab", "", "cd"),
				DragText.getSubsection("ab\n\ncd", f, 1000, " "));
		assertEquals(Arrays.asList("aaa bbb ", "ccc"),
				DragText.getSubsection("aaa bbb ccc", f, f.stringWidth("aaa bbb "), " "));
		assertEquals(Arrays.asList("aaaa", "aaaa", "aa"),
				DragText.getSubsection("aaaaaaaaaa", f, f.stringWidth("aaaa"), " "));
		assertEquals(Arrays.asList("aaaa", "aa", "b"),
				DragText.getSubsection("aaaaaa\nb", f, f.stringWidth("aaaa"), " "));
		// A last line with fewer but wider letters than the line before is broken by width too.
		int w = f.stringWidth("iiiiiiii ");
		assertEquals(Arrays.asList("iiiiiiii ", "WW", "WW"),
				DragText.getSubsection("iiiiiiii WWWW", f, w, " "));
	}

	@Test
	public void eachStageHasItsAnimals() {
		// For each stage, the last animal id equals the length of its list.
		int[] kinds = { 8, 5, 5, 6, 6, 7, 7, 8, 8, 8 };
		for (int stage = 0; stage < kinds.length; stage++) {
			int[] animals = StageMode.getBarrier(stage);
			assertEquals(kinds[stage], animals.length);
			assertEquals(kinds[stage], animals[animals.length - 1]);
		}
	}
}
