package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dialog confirm: sends the typed text as content and refreshes.
 */
class ContentConfirmListener implements DialogInterface.OnClickListener {
    private final EditText input;

    final HomeAdapter talkActivity;

    ContentConfirmListener(HomeAdapter talkActivity, EditText input) {
        this.talkActivity = talkActivity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This must be set before the threads start, because praiseTask reads selectedUserId.
        talkActivity.selectedUserId = input.getText() + "";
        // The two tasks run on separate threads, so nothing orders them.
        new Thread(talkActivity.praiseTask).start();
        new Thread(talkActivity.refreshTask).start();
        dialog.dismiss();
    }
}
