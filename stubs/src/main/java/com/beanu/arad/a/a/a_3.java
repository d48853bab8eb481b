package com.beanu.arad.a.a;

import android.app.Application;

/**
 * Stand-in for a helper of an Android library that cannot be had here: c() answers the installed
 * app's version name, found through the running application.
 */
public class a_3 {

	public static String c() {
		try {
			Application app = (Application) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
