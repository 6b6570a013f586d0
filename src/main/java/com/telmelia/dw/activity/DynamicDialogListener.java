/*
 * Dialog button handler that just dismisses the dialog it was called from and leaves the screen as
 * it was.
 */
package com.telmelia.dw.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 动态对话框监听
 * */
class DynamicDialogListener implements OnClickListener{

	final DynamicActivity owner;

	DynamicDialogListener(DynamicActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	} 
}
