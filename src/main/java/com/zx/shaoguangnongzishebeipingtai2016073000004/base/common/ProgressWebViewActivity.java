/*
 * Shows the page whose address arrives in the "url" extra, with a progress bar above it that hides
 * once loading reaches 100.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.base.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;

public class ProgressWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_web_view_activity);
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.web_progress);
		WebView webView = (WebView) findViewById(R.id.web_view);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// Example: progress 40 shows the bar at 40%, and 100 hides it, so the bar is
				// visible only while a page is loading.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
