/*
 * Holds the app-wide settings in one eagerly created instance, whose fields load() fills from
 * resources. Screens read them, mostly serverUrl and subsiteCode through platformUrl. Every field
 * is null until load runs, so MyApplication calls it before any activity exists.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.application;

import android.content.Context;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.entity.ModuleConfig;

/**
 * The app's settings, loaded once from resources by MyApplication.
 */
public class AppData {
	private static final AppData instance = new AppData();

	public ModuleConfig moduleConfig;
	public String subsiteCode;
	public String downloadUrl;
	/** The platform's base URL, ending in "/". */
	public String serverUrl;

	public static AppData getInstance() {
		return instance;
	}

	/** The platform's URL for a call or page. */
	public String platformUrl(String act) {
		return serverUrl + "mobile.do?act=" + act + "&subsiteCode=" + subsiteCode;
	}

	public void load(Context context) {
		subsiteCode = context.getString(R.string.subsite_code);
		downloadUrl = context.getString(R.string.download_url);
		serverUrl = context.getString(R.string.server_url);
		moduleConfig = new ModuleConfig(context.getResources().getStringArray(R.array.modules));
	}
}
