/*
 * Dialog button listener that closes the dialog it belongs to and does nothing else to the home
 * fragment.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;

class HomeDismissListener implements DialogInterface.OnClickListener {
	final HomeFragment homeFragment;

	HomeDismissListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();// 取消提示
	}
}
