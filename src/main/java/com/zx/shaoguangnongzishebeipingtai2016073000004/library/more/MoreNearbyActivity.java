/*
 * A screen with no layout. It asks for coarse location if needed, then opens the platform's nearby
 * page in ProgressWebViewActivity at the last network position, and always finishes itself. Both
 * the immediate path and the permission callback end in openNearby.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.common.ProgressWebViewActivity;

import unnamed.ToastHelper;

/**
 * Opens the platform's nearby page at the last known location, asking for the permission first.
 */
public class MoreNearbyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, 1);
		} else {
			openNearby();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// grantResults is not read here: openNearby checks the permission again, so a denial ends
		// in the no-location toast.
		openNearby();
	}

	private void openNearby() {
		Location location = null;
		if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// Only a cached fix is used and no new one is requested, so a device that has none
			// yields null.
			location = ((LocationManager) getSystemService(LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			ToastHelper.show(this, "无法获取当前位置");
		} else {
			Intent intent = new Intent(this, ProgressWebViewActivity.class);
			// Example: latitude 24.8 and longitude 113.6 append "&lat=24.8&lng=113.6" to the
			// platformUrl result.
			intent.putExtra("url", AppData.getInstance().platformUrl("nearby") + "&lat=" + location.getLatitude() + "&lng=" + location.getLongitude());
			startActivity(intent);
		}
		finish();
	}
}
