package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.telmelia.dw.activity.VipActivity;

/**
 * 跨城页对话框按钮监听器，打开VIP页面
 * 
 */
class AcrossVipDialogListener implements DialogInterface.OnClickListener {
	final AcrossFragment acrossFragment;

	AcrossVipDialogListener(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	/**
	 * The activity is started from the fragment, so its own launch handling applies; the dialog is
	 * dismissed only after startActivity returns.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(acrossFragment.getActivity(),	VipActivity.class);
		acrossFragment.startActivity(intent);
		dialog.dismiss();
	}
}
