package com.telmelia.dw.activity;

import android.content.DialogInterface;

/**
 * The 取消 button of the consult dialog in PersonalTailorActivity; the listener itself takes no action.
 */
class PersonalTailorCancelListener implements DialogInterface.OnClickListener {

    final PersonalTailorActivity activity;

    PersonalTailorCancelListener(PersonalTailorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
