/*
 * Confirm handler for the praise dialog: it shows a toast, sets the fixed praise text as
 * talkContent, and sends it to the pending user by starting the add and status-update tasks on
 * separate threads.
 */
package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

class PraiseDialogListener implements DialogInterface.OnClickListener {
    final HomeAdapter adapter;

    PraiseDialogListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast appears at once, before either request has a result.
        Toast.makeText(adapter.context, "成功", Toast.LENGTH_SHORT).show();
        // This must be set before talkAddTask starts.
        adapter.talkContent = "觉得你很赞，给你点个赞！";
        new Thread(adapter.talkAddTask).start();
        new Thread(adapter.talkStatusTask).start();
        dialog.dismiss();
    }
}
