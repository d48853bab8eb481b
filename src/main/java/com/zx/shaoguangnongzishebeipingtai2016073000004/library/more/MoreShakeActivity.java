/*
 * Turns a hard shake into one platform request. The accelerometer listener is active between
 * onResume and onPause, and the asking flag lets only one request be out at a time. A successful
 * answer ends the activity with the message as its result, while a failed one clears the flag so
 * the next shake retries.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;

import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.ToastHelper;

/**
 * Listens to the accelerometer while shown. A shake asks the platform for a message, which is
 * returned to the caller as the "result" extra.
 */
public class MoreShakeActivity extends Activity implements SensorEventListener {
	private SensorManager sensorManager;
	/** True while a request is out, so that one shake asks only once. */
	private boolean asking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_text);
		((TextView) findViewById(R.id.more_text)).setText("摇一摇手机，获取平台消息");
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here stops the events, and the requests they would start, while the screen
		// is hidden.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// At rest the magnitude is about 9.8, gravity alone, which is below the threshold of about
		// 19.6. Values 15, 12 and 9.8 give sqrt(465.04), about 21.6, which passes.
		if (asking || Math.sqrt(x * x + y * y + z * z) < 2 * SensorManager.GRAVITY_EARTH) {
			return;
		}
		// Set before the call, because events keep arriving several times a second while the
		// answer is pending.
		asking = true;
		HttpHelper.call(AppData.getInstance().platformUrl("shake"), new HttpHelper.Listener() {

			@Override
			public void onAnswer(JSONObject answer) {
				if (answer == null) {
					ToastHelper.show(MoreShakeActivity.this, "获取消息失败，请再摇一次");
					asking = false;
				} else {
					setResult(RESULT_OK, new Intent().putExtra("result", answer.optString("message")));
					finish();
				}
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
