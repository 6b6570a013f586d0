/*
 * Adds the visited user to the current user's likes on a worker thread. The current user from
 * userData is sent as userName and the visited activity.userName as collectName, the reverse of
 * the roles in VisitorAddTask. A reply containing true sends MSG_LOVE_SUCCESS. Any other reply, a
 * null reply, or any Throwable sends MSG_LOVE_FAILED.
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
 * 添加至个人喜欢 userName,collectName
 */
class VisitorLoveAddTask implements Runnable {

    final VisitorActivity activity;

    VisitorLoveAddTask(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userData.getUserName()));
            nameValuePairs.add(new BasicNameValuePair("collectName", activity.userName));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLMineLoveAdd, nameValuePairs);
            // The check is a plain substring search on the raw reply text.
            if (resultStr != null && resultStr.indexOf("true") > -1) {
                msg.what = VisitorActivity.MSG_LOVE_SUCCESS;
            } else {
                msg.what = VisitorActivity.MSG_LOVE_FAILED;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = VisitorActivity.MSG_LOVE_FAILED;
            activity.handler.sendMessage(msg);
        }
    }
}
