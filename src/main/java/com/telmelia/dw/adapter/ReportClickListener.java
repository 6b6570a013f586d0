package com.telmelia.dw.adapter;

import android.view.View;

import java.util.Map;

/**
 * Row click: records the row's userName as the target, then opens the talk dialog.
 */
class ReportClickListener implements View.OnClickListener {
    private final int position;
    final HomeAdapter talkActivity;

    ReportClickListener(HomeAdapter talkActivity, int position) {
        this.talkActivity = talkActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing userName becomes the string "null".
        talkActivity.pendingUserName = ((Map) talkActivity.items.get(position)).get("userName") + "";
        talkActivity.showTalkDialog();
    }

}
