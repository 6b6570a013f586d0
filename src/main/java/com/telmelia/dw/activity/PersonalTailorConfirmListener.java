package com.telmelia.dw.activity;

import android.content.DialogInterface;

/**
 * The 确定 button of the consult dialog in PersonalTailorActivity; the listener itself takes no action.
 */
class PersonalTailorConfirmListener implements DialogInterface.OnClickListener {

    final PersonalTailorActivity activity;

    PersonalTailorConfirmListener(PersonalTailorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
