/*
 * Handles a choice in the friend dialog by its label in activity.choices. 喜欢 starts the love-add
 * thread and the talk-add and talk-update threads with a fixed message, then shows a toast at
 * once, before any request has finished. 分享 does nothing. The dialog is dismissed in every case.
 */
package com.telmelia.dw.activity;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 交友dialog监听
 */
class VisitorFriendDialogListener implements DialogInterface.OnClickListener {

    final VisitorActivity activity;

    VisitorFriendDialogListener(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ("喜欢".equals(activity.choices[which])) {//喜欢
            new Thread(activity.loveAddRunnable).start();
            // extraText is assigned before the talk threads start, so Thread.start
            // guarantees those threads see it.
            activity.extraText = "对你有好感，默默的喜欢你！";
            new Thread(activity.talkAddRunnable).start();
            new Thread(activity.talkUpdateRunnable).start();
            Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
        } else if ("分享".equals(activity.choices[which])) {
        }
        dialog.dismiss();
    }
}
