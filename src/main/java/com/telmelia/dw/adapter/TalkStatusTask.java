/*
 * Background request to the talk-update endpoint that sends status 0 for the pending row user and
 * the current user, then posts a success or failure code to homeHandler. The same dialog listeners
 * start it alongside TalkAddTask, with no ordering between the two.
 */
package com.telmelia.dw.adapter;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TalkStatusTask implements Runnable {
    final HomeAdapter adapter;

    TalkStatusTask(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Message msgHandler = new Message();
        try {
            List<NameValuePair> listParams = new ArrayList<NameValuePair>();
            listParams.add(new BasicNameValuePair("userName", adapter.pendingUserName));
            listParams.add(new BasicNameValuePair("talkName", adapter.userData.getCurrentUserName()));
            listParams.add(new BasicNameValuePair("status", "0"));
            String result = HttpConnectUtil.connect(URLConstantUtil.URLTalkUpdate, listParams);

            // Same rule as the other tasks: any response containing "true" is success.
            if (result != null && result.indexOf("true") > -1) {
                msgHandler.what = HomeAdapter.TALK_UPDATE_SUCCESS;
            } else {
                msgHandler.what = HomeAdapter.TALK_UPDATE_FAILED;
            }
            adapter.homeHandler.sendMessage(msgHandler);

        } catch (Throwable t) {
            t.printStackTrace();
            // Errors are reported with what 0 rather than the failure code.
            msgHandler.what = 0;
            adapter.homeHandler.sendMessage(msgHandler);
        }

    }

}
