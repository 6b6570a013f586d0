/*
 * Title-bar back handler for the result screen: a click on the left button only finishes that
 * activity.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class ResultBackListener implements TitleView.LeftClickListener {

    final ResultActivity activity;

    ResultBackListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
