/*
 * Copies the agreement checkbox into LoginActivity.agreed on every change, so agreed holds the
 * box's latest checked state.
 */
package com.telmelia.dw.activity;

import android.widget.CompoundButton;

/**
 * 同意协议，选择监听器类
 * @ClassName: LoginCheckListener 
 * @Description: 同意协议，选择监听器类
 */
class LoginCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final LoginActivity activity;
	
	LoginCheckListener(LoginActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.agreed = isChecked;
	}

}
