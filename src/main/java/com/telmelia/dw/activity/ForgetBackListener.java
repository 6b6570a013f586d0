/*
 * Title-bar left button handler that leaves password recovery for the login screen. It starts
 * LoginActivity and finishes this one.
 */
package com.telmelia.dw.activity;

import android.content.Intent;
import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 忘记密码标题
 * */
class ForgetBackListener implements TitleView.LeftClickListener {

	final ForgetActivity owner;

	ForgetBackListener(ForgetActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner, LoginActivity.class);
		owner.startActivity(intent);
		owner.finish();
	}
}
