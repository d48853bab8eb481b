/*
 * Reads a keyword and opens the platform's search page for it in ProgressWebViewActivity. The
 * screen stays open so the user can search again.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.common.ProgressWebViewActivity;

import unnamed.ToastHelper;

public class MoreSearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_search_activity);
		final EditText keywordText = (EditText) findViewById(R.id.search_keyword);
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String keyword = keywordText.getText().toString();
				// Only the empty string is refused; a keyword of spaces passes and is sent
				// encoded.
				if (keyword.isEmpty()) {
					ToastHelper.show(MoreSearchActivity.this, "请输入关键词");
					return;
				}
				Intent intent = new Intent(MoreSearchActivity.this, ProgressWebViewActivity.class);
				// Uri.encode escapes everything outside the unreserved characters as UTF-8. So "农机
				// 配件" becomes %E5%86%9C%E6%9C%BA%20%E9%85%8D%E4%BB%B6 and cannot break the query.
				intent.putExtra("url", AppData.getInstance().platformUrl("search") + "&keyword=" + Uri.encode(keyword));
				startActivity(intent);
			}
		});
	}
}
