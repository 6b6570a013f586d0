package com.telmelia.dw.adapter;

import android.view.View;

import java.util.Map;

/**
 * Row click: records the row's userName as the target, then opens the flower dialog.
 */
class ChatClickListener implements View.OnClickListener {
    private final int position;
    final HomeAdapter talkActivity;

    ChatClickListener(HomeAdapter talkActivity, int position) {
        this.talkActivity = talkActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Concatenating "" turns a missing userName into "null", not null.
        talkActivity.pendingUserName = ((Map) talkActivity.items.get(position)).get("userName") + "";
        talkActivity.showFlowerDialog();
    }

}
