/*
 * Records a visit on a worker thread. It posts the visited activity.userName, the current user's
 * name from userData as visitorName, and nickName to the visitor-add URL. A reply containing true
 * sends MSG_ADD_SUCCESS, and any other reply, including null, sends MSG_ADD_FAILED.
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
 * 添加到历史足迹 userName,visitorName,vNikeName
 */
class VisitorAddTask implements Runnable {

    final VisitorActivity activity;

    VisitorAddTask(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userName));
            // userData must be set before this task runs. If it is null, getUserName throws and
            // the catch path is taken.
            nameValuePairs.add(new BasicNameValuePair("visitorName", activity.userData.getUserName()));
            nameValuePairs.add(new BasicNameValuePair("vNikeName", activity.nickName));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLVisitorAdd, nameValuePairs);
            if (resultStr != null && resultStr.indexOf("true") > -1) {
                msg.what = VisitorActivity.MSG_ADD_SUCCESS;
            } else {
                msg.what = VisitorActivity.MSG_ADD_FAILED;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            // On a Throwable the message is sent with what 0 rather than MSG_ADD_FAILED.
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
    }
}
