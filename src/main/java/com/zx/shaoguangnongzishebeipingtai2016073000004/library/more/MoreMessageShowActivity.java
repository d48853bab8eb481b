/*
 * Displays the text passed in the "result" extra, such as a scanned code or a shake message, using
 * the more_text layout. A missing extra leaves the view empty.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;

public class MoreMessageShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_text);
		((TextView) findViewById(R.id.more_text)).setText(getIntent().getStringExtra("result"));
	}
}
