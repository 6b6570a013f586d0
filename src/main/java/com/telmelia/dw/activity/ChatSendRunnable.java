/*
 * Sends the chat activity's sentText as one message to the talk-add endpoint and reports the
 * outcome to the activity's handler. It reads the activity's user data, its userName and talkName
 * and its sentText, so all of these must be set before run is called.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ChatSendRunnable implements Runnable {

    final ChatActivity activity;

    ChatSendRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports MSG_SEND_SUCCESS when the reply contains true anywhere, MSG_SEND_FAILED otherwise,
     * and 0 on any Throwable.
     */
    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // When the logged-in user is the one named userName, the receiver is talkName;
            // otherwise userName is the receiver. In both cases the talkName parameter carries the
            // logged-in user.
            if (activity.userData.getUserName().equals(activity.userName)) {
                params.add(new BasicNameValuePair("userName", activity.talkName));
            } else {
                params.add(new BasicNameValuePair("userName", activity.userName));
            }
            params.add(new BasicNameValuePair("talkName", activity.userData.getUserName()));
            params.add(new BasicNameValuePair("talkFlag", "1"));
            params.add(new BasicNameValuePair("contentFlag", "1"));
            params.add(new BasicNameValuePair("talkContent", activity.sentText));
            String jsonString = HttpConnectUtil.connect(URLConstantUtil.URLTalkAdd, params);
            // A null reply counts as failure, and a reply such as {"success":true} passes because
            // only the substring true is looked for.
            if (jsonString != null && jsonString.indexOf("true") > -1) {
                msg.what = ChatActivity.MSG_SEND_SUCCESS;
            } else {
                msg.what = ChatActivity.MSG_SEND_FAILED;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
    }
}
