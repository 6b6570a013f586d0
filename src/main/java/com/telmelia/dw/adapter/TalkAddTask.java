/*
 * Background request that adds a talk message from the current user to the pending row user and
 * posts a success or failure code to homeHandler. It reads pendingUserName and talkContent without
 * synchronization, so both must be set before the thread starts and left unchanged until run has
 * read them.
 */
package com.telmelia.dw.adapter;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TalkAddTask implements Runnable {
    final HomeAdapter adapter;

    TalkAddTask(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Message msgHandler = new Message();
        try {
            List<NameValuePair> listParams = new ArrayList<NameValuePair>();
            // The target is the row user saved by a click listener, and the content is whatever
            // text is in talkContent when the thread runs.
            listParams.add(new BasicNameValuePair("userName", adapter.pendingUserName));
            listParams.add(new BasicNameValuePair("talkName", adapter.userData.getCurrentUserName()));
            listParams.add(new BasicNameValuePair("talkFlag", "1"));
            listParams.add(new BasicNameValuePair("contentFlag", "1"));
            listParams.add(new BasicNameValuePair("talkContent", adapter.talkContent));
            String result = HttpConnectUtil.connect(URLConstantUtil.URLTalkAdd, listParams);

            // Success means the response text contains "true" somewhere; null or anything else is
            // failure.
            if (result != null && result.indexOf("true") > -1) {
                msgHandler.what = HomeAdapter.TALK_ADD_SUCCESS;
            } else {
                msgHandler.what = HomeAdapter.TALK_ADD_FAILED;
            }
            adapter.homeHandler.sendMessage(msgHandler);

        } catch (Throwable t) {
            t.printStackTrace();
            // A throwable still notifies the handler, with what 0 rather than the failure code.
            msgHandler.what = 0;
            adapter.homeHandler.sendMessage(msgHandler);
        }
    }

}
