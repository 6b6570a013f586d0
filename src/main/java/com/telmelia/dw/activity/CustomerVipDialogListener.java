/*
 * Dialog button handler that opens VipActivity and then dismisses the dialog. The current screen
 * stays open beneath it.
 */
package com.telmelia.dw.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

/**
 * 充vip对话框监听
 * */
class CustomerVipDialogListener implements OnClickListener{

	final CustomerActivity owner;

	CustomerVipDialogListener(CustomerActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner, VipActivity.class);
		owner.startActivity(intent);
		dialog.dismiss();
	}
}
