/*
 * Keeps activity.housingText in step with the housing radio group. If the checked button's label
 * equals 已购, that text is stored; any other label stores 未购.
 */
package com.telmelia.dw.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * OnCheckedChangeListener 住房
 */
class UserInfoHousingListener implements RadioGroup.OnCheckedChangeListener {

    final UserInfoActivity activity;

    UserInfoHousingListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read again from activity.housingView rather than taken from the
        // checkedId argument.
        RadioButton rb = (RadioButton) activity.findViewById(activity.housingView.getCheckedRadioButtonId());
        if ("已购".equals(rb.getText() + "")) {
            activity.housingText = "已购";
        } else {
            activity.housingText = "未购";
        }
    }
}
