/*
 * Runs once per process before any activity: it loads AppData, then starts the activity count that
 * NavigationState keeps.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.application;

import android.app.Application;

import unnamed.NavigationState;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppData.getInstance().load(this);
		NavigationState.register(this);
	}
}
