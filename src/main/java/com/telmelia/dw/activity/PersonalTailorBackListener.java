/*
 * Title-bar back handler for the personal tailor screen: a click on the left title button finishes
 * that activity and passes nothing back.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class PersonalTailorBackListener implements TitleView.LeftClickListener {

    final PersonalTailorActivity activity;

    PersonalTailorBackListener(PersonalTailorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
