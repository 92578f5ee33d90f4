/*
 * Reads a stored on/off word from a file in the app's private storage, falling back to "on"
 * whenever the file cannot be opened or read.
 */
package zallanor.fun2coloring.coloringFlag;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileReadWrite {

	/**
	 * Reads the first line of an app-private file. A file never written reads as "on", so sound
	 * counts as on until it is set off.
	 */
	public String readfile(Context context, String name) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(name)));
			try {
				String line = reader.readLine();
				// Only the first line counts, trimmed of surrounding spaces; an empty file gives
				// null here and so also reads as on.
				return line != null ? line.trim() : "on";
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return "on";
		}
	}
}
