package com.telmelia.dw.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Defines no handling of its own. Every message falls through to the base Handler.
 */
class ResultHandler extends Handler {
    final HomeAdapter talkActivity;

    ResultHandler(HomeAdapter talkActivity) {
        this.talkActivity = talkActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
