/*
 * Dialog button on the home screen that starts VipActivity from the fragment, then dismisses the
 * dialog.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.telmelia.dw.activity.VipActivity;

/**
 * 对话框按钮监听器，打开VIP页面
 * 
 */
class HomeVipDialogListener implements DialogInterface.OnClickListener {
	final HomeFragment homeFragment;

	HomeVipDialogListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(homeFragment.getActivity(),VipActivity.class);
		homeFragment.startActivity(intent);
		dialog.dismiss();
	}
}
