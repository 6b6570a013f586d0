/*
 * Title-bar back handler for the personal pay screen: a click on the left title button only
 * finishes that activity and passes no result back.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class PersonalTPayBackListener implements TitleView.LeftClickListener {

    final PersonalTPayActivity activity;

    PersonalTPayBackListener(PersonalTPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
