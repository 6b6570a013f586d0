package com.telmelia.dw.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 自定义dialog监听
 */
class VisitorInputDialogListener implements DialogInterface.OnClickListener {
    final VisitorActivity activity;
    private final EditText text;

    VisitorInputDialogListener(VisitorActivity visitorActivity, EditText et) {
        this.activity = visitorActivity;
        this.text = et;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        // The input is copied to a String before the threads start. An empty field is sent as an
        // empty string.
        activity.extraText = text.getText() + "";
        // The two talk threads both start after extraText is set and run in no fixed order.
        new Thread(activity.talkAddRunnable).start();
        new Thread(activity.talkUpdateRunnable).start();
        dialog.dismiss();
    }
}
