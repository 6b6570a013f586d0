/*
 * Keeps activity.carBuyingText in step with the car buying radio group. If the checked button's
 * label equals 已购, that text is stored; any other label stores 未购.
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 *  OnCheckedChangeListener 购车
 */
class UserInfoCarBuyingListener implements RadioGroup.OnCheckedChangeListener {

    final UserInfoActivity activity;

    UserInfoCarBuyingListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read again from activity.carBuyingView rather than taken from the
        // checkedId argument.
        RadioButton rb = (RadioButton) activity.findViewById(activity.carBuyingView.getCheckedRadioButtonId());
        if ("已购".equals(rb.getText() + "")) {
            activity.carBuyingText = "已购";
        } else {
            activity.carBuyingText = "未购";
        }
    }
}
