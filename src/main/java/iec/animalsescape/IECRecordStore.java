package iec.animalsescape;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The game's record store: each store is a private preferences file of the app, holding record
 * id (1, 2, ...) to a record of comma-separated ints. Every write is committed at once.
 */
public class IECRecordStore {

	private SharedPreferences store(String name) {
		return GameMID.gm.getSharedPreferences("rms_" + name, Context.MODE_PRIVATE);
	}

	public boolean hasRecord(String name) {
		return !store(name).getAll().isEmpty();
	}

	/** Every record of the store in id order, each as int[n]. */
	public int[][] readIntArrays(String name, int n) {
		TreeMap<Integer, String> records = new TreeMap<Integer, String>();
		for (Map.Entry<String, ?> e : store(name).getAll().entrySet()) {
			records.put(Integer.valueOf(e.getKey()), (String) e.getValue());
		}
		int[][] data = new int[records.size()][n];
		int i = 0;
		for (String record : records.values()) {
			String[] values = record.split(",");
			for (int j = 0; j < n; j++) {
				data[i][j] = Integer.parseInt(values[j]);
			}
			i++;
		}
		return data;
	}

	/** The vector's arrays as records 1..size. */
	public void saveIntArrys(String name, Vector data) {
		SharedPreferences.Editor editor = store(name).edit();
		for (int i = 0; i < data.size(); i++) {
			editor.putString(String.valueOf(i + 1), join((int[]) data.elementAt(i)));
		}
		editor.commit();
	}

	/** Record id, added when absent and replaced when present. */
	public void saveIntArry(String name, int id, int[] data) {
		store(name).edit().putString(String.valueOf(id), join(data)).commit();
	}

	/** Nothing stays open between calls. */
	public void closeRMS() {
	}

	private static String join(int[] data) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				s.append(',');
			}
			s.append(data[i]);
		}
		return s.toString();
	}
}
