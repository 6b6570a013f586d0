package com.telmelia.dw.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	UpdateCancelListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only when isUp is 1, as set from the version's isUp, is a progress dialog shown
		// and the download started. Otherwise the click does nothing.
		if (fragment.isUp == 1) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			fragment.progressDialog.show();
			new Thread(fragment.upgradeTask).start();
		}
	}
}
