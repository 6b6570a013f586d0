package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Report confirm: shows a toast, then starts loadTask.
 */
class ReportConfirmListener implements DialogInterface.OnClickListener {
    final HomeAdapter talkActivity;
    ReportConfirmListener(HomeAdapter talkActivity) {
        this.talkActivity = talkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast shows before loadTask runs, so it does not reflect the result.
        Toast.makeText(talkActivity.context, "举报成功", Toast.LENGTH_SHORT).show();
        new Thread(talkActivity.loadTask).start();
        dialog.dismiss();
    }
}
