/*
 * Shows the help_text resource as a page under the title bar, titled by the nav_indexO string.
 * Back and share stay hidden through MyFragment's defaults.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.core.MyFragment;

public class MoreHelpFragment extends MyFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root of more_text is the TextView itself. attachToRoot is false because the fragment
		// manager adds the view to the container.
		TextView helpText = (TextView) inflater.inflate(R.layout.more_text, container, false);
		helpText.setText(R.string.help_text);
		return helpText;
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.nav_indexO);
	}
}
