/*
 * Collects a name, a phone number and free text, posts them to the platform's agentJoin call, and
 * closes only when the answer reports success. The listener runs on the main thread, so its toasts
 * and finish happen there.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;

import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.ToastHelper;

public class MoreAgentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_agent_activity);
		final EditText nameText = (EditText) findViewById(R.id.agent_name);
		final EditText phoneText = (EditText) findViewById(R.id.agent_phone);
		final EditText contentText = (EditText) findViewById(R.id.agent_content);
		findViewById(R.id.agent_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = nameText.getText().toString();
				String phone = phoneText.getText().toString();
				String content = contentText.getText().toString();
				// Name and phone are required, content may be empty, and a refused form sends
				// nothing.
				if (name.isEmpty() || phone.isEmpty()) {
					ToastHelper.show(MoreAgentActivity.this, "请填写姓名和电话");
					return;
				}
				// The URL is built from serverUrl rather than platformUrl, so subsiteCode travels
				// in the POST body with the other fields, not in the query.
				HttpHelper.call(AppData.getInstance().serverUrl + "mobile.do?act=agentJoin", new HttpHelper.Listener() {

					@Override
					public void onAnswer(JSONObject answer) {
						if (answer == null) {
							ToastHelper.show(MoreAgentActivity.this, "提交失败，请稍后再试");
						} else {
							ToastHelper.show(MoreAgentActivity.this, answer.optString("message"));
							// optBoolean gives false when "success" is absent, so the screen stays
							// open; optString gives an empty toast when "message" is absent.
							if (answer.optBoolean("success")) {
								finish();
							}
						}
					}
				}, "subsiteCode", AppData.getInstance().subsiteCode, "name", name, "phone", phone, "content", content);
			}
		});
	}
}
