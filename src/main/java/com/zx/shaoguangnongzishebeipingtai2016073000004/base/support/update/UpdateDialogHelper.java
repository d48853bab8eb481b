/*
 * Shows the result of an update check as a dialog that offers to open the new version's download
 * link. The VersionInfo travels in the fragment's arguments, so a dialog recreated after a
 * configuration change rebuilds itself from them.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.base.support.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zx.shaoguangnongzishebeipingtai2016073000004.entity.VersionInfo;

public class UpdateDialogHelper {

	public static void show(Activity activity, FragmentManager fragmentManager, VersionInfo info, boolean cancelable) {
		UpdateDialog dialog = new UpdateDialog();
		Bundle args = new Bundle();
		args.putSerializable("info", info);
		dialog.setArguments(args);
		// With cancelable false, back and outside taps no longer dismiss the dialog; only its
		// buttons do.
		dialog.setCancelable(cancelable);
		dialog.show(fragmentManager, "update");
	}

	/**
	 * Must stay public and static with a default constructor so the framework can recreate it.
	 */
	public static class UpdateDialog extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final VersionInfo info = (VersionInfo) getArguments().getSerializable("info");
			return new AlertDialog.Builder(getActivity())
					.setTitle("发现新版本：" + info.versionName)
					.setMessage(info.description)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opens downloadUrl with ACTION_VIEW. The negative button has no
							// listener and only closes the dialog.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
						}
					})
					.setNegativeButton("以后再说", null)
					.create();
		}
	}
}
