/*
 * Closes the user info screen when the title bar's left button is tapped, by calling finish on the
 * activity it holds.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 标题栏，返回按钮点击监听
 */
class UserInfoBackClickListener implements TitleView.LeftClickListener {

    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
