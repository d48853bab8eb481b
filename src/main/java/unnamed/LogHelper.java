/*
 * Writes debug-level messages under the tag LogHelper; HttpHelper reports its failed calls here.
 */
package unnamed;

import android.util.Log;

public class LogHelper {

	public static void log(String message) {
		Log.d("LogHelper", message);
	}
}
