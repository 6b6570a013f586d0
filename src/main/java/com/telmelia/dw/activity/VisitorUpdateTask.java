/*
 * Sets the status of a visitor record to 0 on a worker thread. The record is identified by the
 * visited activity.userName and by the current user from userData as visitorName. A reply
 * containing true sends MSG_UPDATE_SUCCESS, and any other reply sends MSG_UPDATE_FAILED. A
 * Throwable sends what 0 instead.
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
 * 更新访客状态 userName,visitorName,status=0
 */
class VisitorUpdateTask implements Runnable {

    final VisitorActivity activity;

    VisitorUpdateTask(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userName));
            nameValuePairs.add(new BasicNameValuePair("visitorName", activity.userData.getUserName()));
            nameValuePairs.add(new BasicNameValuePair("status", "0"));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLVisitorUpdate, nameValuePairs);
            if (resultStr != null && resultStr.indexOf("true") > -1) {
                msg.what = VisitorActivity.MSG_UPDATE_SUCCESS;
            } else {
                msg.what = VisitorActivity.MSG_UPDATE_FAILED;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
    }
}
