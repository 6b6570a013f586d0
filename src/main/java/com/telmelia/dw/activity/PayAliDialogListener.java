/*
 * Dialog button listener that finishes PayAliActivity on click, whichever button was pressed.
 */
package com.telmelia.dw.activity;

import android.content.DialogInterface;

class PayAliDialogListener implements DialogInterface.OnClickListener{
	
    final PayAliActivity activity;
	
	PayAliDialogListener(PayAliActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    activity.finish();
	}

}
