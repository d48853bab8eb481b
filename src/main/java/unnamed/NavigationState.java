/*
 * Keeps a process-wide count of activities between onCreate and onDestroy, updated by lifecycle
 * callbacks. canGoBack answers true when more than one exists.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's live activities, so that a screen knows whether another one lies beneath it.
 */
public class NavigationState implements Application.ActivityLifecycleCallbacks {
	private static int liveActivities;

	public static void register(Application application) {
		// Reset so the count starts with the activities created after registration. MyApplication
		// registers before any activity exists.
		liveActivities = 0;
		application.registerActivityLifecycleCallbacks(new NavigationState());
	}

	public static boolean canGoBack() {
		// Example: the launcher alone counts 1, so this is false; a second HomeIntentActivity on
		// top counts 2, so it is true.
		return liveActivities > 1;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		liveActivities++;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		liveActivities--;
	}

	@Override public void onActivityStarted(Activity activity) {}
	@Override public void onActivityResumed(Activity activity) {}
	@Override public void onActivityPaused(Activity activity) {}
	@Override public void onActivityStopped(Activity activity) {}
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
