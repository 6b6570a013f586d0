/*
 * Dismisses the current dialog first and then asks MineFragment to show the photo-source choice
 * again, so the user gets a fresh pick.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;

class CancelUploadDialogListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	CancelUploadDialogListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.showPhotoChoiceDialog();
	}
}
