package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Dialog confirm that sends a different fixed text as the content.
 */
class CharmDialogListener implements DialogInterface.OnClickListener {
    final HomeAdapter talkActivity;

    CharmDialogListener(HomeAdapter talkActivity) {
        this.talkActivity = talkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast shows before the request runs, regardless of the outcome.
        Toast.makeText(talkActivity.context, "成功", Toast.LENGTH_SHORT).show();
        // This must be set before praiseTask starts.
        talkActivity.selectedUserId = "觉得你很美，对你一见钟情，并给你送了彩礼！";
        new Thread(talkActivity.praiseTask).start();
        new Thread(talkActivity.refreshTask).start();
        dialog.dismiss();
    }
}
