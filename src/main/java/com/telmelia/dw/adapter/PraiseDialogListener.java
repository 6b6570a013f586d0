package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Dialog confirm that sends a fixed praise text as the content.
 */
class PraiseDialogListener implements DialogInterface.OnClickListener {
    final HomeAdapter talkActivity;

    PraiseDialogListener(HomeAdapter talkActivity) {
        this.talkActivity = talkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast shows before the request runs, so it appears whatever the server replies.
        Toast.makeText(talkActivity.context, "成功", Toast.LENGTH_SHORT).show();
        // This must be set before praiseTask starts.
        talkActivity.selectedUserId = "觉得你很赞，给你点个赞！";
        new Thread(talkActivity.praiseTask).start();
        new Thread(talkActivity.refreshTask).start();
        dialog.dismiss();
    }
}
