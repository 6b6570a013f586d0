/*
 * Sends a greeting. It shows the toast at once, sets a fixed extraText, and only then starts the
 * talk-add and talk-update threads, so both threads see that text. The dialog is dismissed
 * afterwards, whatever button was pressed.
 */
package com.telmelia.dw.activity;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 打招呼dialog监听
 */
class VisitorGreetDialogListener implements DialogInterface.OnClickListener {
    final VisitorActivity activity;

    VisitorGreetDialogListener(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "打招呼成功", Toast.LENGTH_SHORT).show();
        activity.extraText = "觉得你很赞，和你打声招呼！";
        new Thread(activity.talkAddRunnable).start();
        new Thread(activity.talkUpdateRunnable).start();
        dialog.dismiss();
    }
}
