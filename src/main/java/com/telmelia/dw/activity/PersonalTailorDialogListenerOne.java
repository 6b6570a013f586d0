package com.telmelia.dw.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener for PersonalTailorActivity; the listener itself takes no action.
 */
class PersonalTailorDialogListenerOne implements DialogInterface.OnClickListener {

    final PersonalTailorActivity activity;

    PersonalTailorDialogListenerOne(PersonalTailorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
