/*
 * Slides the new screen in from the left; call it right after startActivity.
 */
package unnamed;

import android.app.Activity;

public class TransitionHelper {

	public static void playEnter(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
	}
}
