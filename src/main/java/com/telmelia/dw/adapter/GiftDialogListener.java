/*
 * Answers a click in the gift dialog: it shows a success toast, sets the adapter's message text,
 * starts the adapter's two talk tasks on new threads and closes the dialog.
 */
package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

class GiftDialogListener implements DialogInterface.OnClickListener {
    final HomeAdapter adapter;

    GiftDialogListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(adapter.context, "成功", Toast.LENGTH_SHORT).show();
        // This must be set before talkAddTask starts.
        adapter.talkContent = "觉得你很美，对你一见钟情，并给你送了彩礼！";
        new Thread(adapter.talkAddTask).start();
        // The two tasks run side by side, with no order between them.
        new Thread(adapter.talkStatusTask).start();
        dialog.dismiss();
    }
}
