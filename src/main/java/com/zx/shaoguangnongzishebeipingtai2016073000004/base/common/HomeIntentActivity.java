/*
 * Hosts one fragment, chosen by class name through reflection, below the title bar that MyFragment
 * subclasses fill in.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.base.common;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.library.more.MoreFragment;

/**
 * The launcher: a title bar over the fragment named by the "className" extra, MoreFragment when
 * none is given.
 */
public class HomeIntentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_intent_activity);
		// On recreation the fragment manager restores the fragment itself, so adding it again here
		// would stack a second copy on top.
		if (savedInstanceState == null) {
			String className = getIntent().getStringExtra("className");
			// Fragment.instantiate needs the named class to have a public no-argument constructor.
			Fragment fragment = Fragment.instantiate(this, className != null ? className : MoreFragment.class.getName());
			getFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
		}
	}
}
