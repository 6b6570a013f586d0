package com.telmelia.dw.fragment;

import android.content.DialogInterface;

/**
 * Only closes the dialog; no fragment state changes.
 */
class CancelDismissListener implements DialogInterface.OnClickListener {

	final MessageFragment fragment;

	CancelDismissListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
