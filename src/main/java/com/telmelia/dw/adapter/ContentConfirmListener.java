/*
 * Positive-button handler for the free-text talk dialog: it copies the typed text into the
 * adapter's shared talkContent, starts the add and status-update tasks on two new threads, and
 * closes the dialog.
 */
package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

class ContentConfirmListener implements DialogInterface.OnClickListener {
    private final EditText input;

    final HomeAdapter adapter;

    ContentConfirmListener(HomeAdapter adapter, EditText input) {
        this.adapter = adapter;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This must be set before the threads start, because talkAddTask reads talkContent.
        adapter.talkContent = input.getText() + "";
        // The two threads run independently, with no ordering between the add and the status
        // update.
        new Thread(adapter.talkAddTask).start();
        new Thread(adapter.talkStatusTask).start();
        dialog.dismiss();
    }
}
