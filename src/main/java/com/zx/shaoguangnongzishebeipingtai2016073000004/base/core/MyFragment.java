/*
 * Base for pages inside HomeIntentActivity. Once the host has built its layout, it writes the
 * subclass's title into the title bar and lets the subclass wire the back and share buttons. The
 * host layout must contain title_text, title_back and title_share, because they are looked up on
 * the activity, not on the fragment's own view.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.base.core;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;

/**
 * A page shown under the host activity's title bar. The title comes from getTitle(); the back and
 * share buttons are shown only when setupBackButton / setupShareButton answer true.
 */
public abstract class MyFragment extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Activity activity = getActivity();
		((TextView) activity.findViewById(R.id.title_text)).setText(getTitle());
		ImageButton btnBack = (ImageButton) activity.findViewById(R.id.title_back);
		// A subclass sets its listener on the button and returns true to show it; the default
		// false hides it.
		btnBack.setVisibility(setupBackButton(btnBack) ? View.VISIBLE : View.GONE);
		ImageButton btnShare = (ImageButton) activity.findViewById(R.id.title_share);
		btnShare.setVisibility(setupShareButton(btnShare) ? View.VISIBLE : View.GONE);
	}

	protected abstract String getTitle();

	protected boolean setupBackButton(ImageButton btnBack) {
		return false;
	}

	protected boolean setupShareButton(ImageButton btnShare) {
		return false;
	}
}
