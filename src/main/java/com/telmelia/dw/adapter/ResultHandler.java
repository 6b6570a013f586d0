/*
 * Receives the result messages posted by the talk and complaint tasks; handleMessage hands each
 * one to Handler's default handling without acting on its what code.
 */
package com.telmelia.dw.adapter;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final HomeAdapter adapter;

    ResultHandler(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
