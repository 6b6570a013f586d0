/*
 * Sets LoginActivity.sex from the label of the group's checked radio button: the label "男" gives
 * "男", and any other label gives "女".
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 性别选择监听器类
 * @ClassName: LoginGenderListener 
 * @Description: 性别选择监听器类
 */
class LoginGenderListener implements RadioGroup.OnCheckedChangeListener {
	
	final LoginActivity activity;
	
	LoginGenderListener(LoginActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The label comes from the button found by sexGroup's checked id, and concatenating it
		// with "" turns it into a String.
		final String flag = ""
				+ ((RadioButton) activity.findViewById(activity.sexGroup.getCheckedRadioButtonId())).getText();
		if ("男".equals(flag)) {
			activity.sex = "男";
		} else {
			activity.sex = "女";
		}
	}

}
