/*
 * Posts a message from the current user to the visited user on a worker thread. talkContent is
 * activity.extraText as this thread reads it; the dialog listeners set it before starting the
 * thread. talkFlag and contentFlag are both fixed at 1. A reply containing true sends
 * MSG_ADD_SUCCESS, other replies send MSG_ADD_FAILED, and a Throwable sends what 0.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 添加到留言
 */
class VisitorTalkAddTask implements Runnable {

    final VisitorActivity activity;

    VisitorTalkAddTask(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userName));
            nameValuePairs.add(new BasicNameValuePair("talkName", activity.userData.getUserName()));
            nameValuePairs.add(new BasicNameValuePair("talkFlag", "1"));
            nameValuePairs.add(new BasicNameValuePair("contentFlag", "1"));
            nameValuePairs.add(new BasicNameValuePair("talkContent",  activity.extraText));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLTalkAdd, nameValuePairs);
            if (resultStr != null && resultStr.indexOf("true") > -1) {
                msg.what = VisitorActivity.MSG_ADD_SUCCESS;
            } else {
                msg.what = VisitorActivity.MSG_ADD_FAILED;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
    }
}
