/*
 * Opens the personal-data screen from a home dialog button. The dialog is dismissed before
 * UserInfoActivity starts, the reverse of the VIP listeners' order.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.telmelia.dw.activity.UserInfoActivity;

/**
 * 对话框按钮监听器，打开个人资料页面
 * 
 */
class HomeUserInfoDialogListener implements DialogInterface.OnClickListener {
	final HomeFragment homeFragment;

	HomeUserInfoDialogListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(homeFragment.getActivity(),UserInfoActivity.class);
		homeFragment.startActivity(intent);
	}
}
