package com.telmelia.dw.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Report confirm: shows a toast, then starts complaintTask.
 */
class ReportConfirmListener implements DialogInterface.OnClickListener {
    final HomeAdapter adapter;
    ReportConfirmListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast shows before complaintTask runs, so it does not reflect the result.
        Toast.makeText(adapter.context, "举报成功", Toast.LENGTH_SHORT).show();
        new Thread(adapter.complaintTask).start();
        dialog.dismiss();
    }
}
