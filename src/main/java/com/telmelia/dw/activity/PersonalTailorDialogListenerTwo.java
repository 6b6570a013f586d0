package com.telmelia.dw.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener for PersonalTailorActivity; the listener itself takes no action.
 */
class PersonalTailorDialogListenerTwo implements DialogInterface.OnClickListener {

    final PersonalTailorActivity activity;

    PersonalTailorDialogListenerTwo(PersonalTailorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
