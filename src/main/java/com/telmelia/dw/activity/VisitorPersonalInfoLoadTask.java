/*
 * Fetches the visited user's profile by activity.userName on a worker thread. Unlike
 * PersonalInfoLoadTask, it puts only the inner UserInfo in obj with what 6, which
 * VisitorMessageHandler casts directly. A null bean, a bean without user info, or any Throwable
 * sends 7, which shows the load-failed toast.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PersonalBean;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求个人信息线程
 */
class VisitorPersonalInfoLoadTask implements Runnable {
    final VisitorActivity activity;

    VisitorPersonalInfoLoadTask(VisitorActivity visitorActivity) {
        this.activity = visitorActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userName));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLGETpersonal, nameValuePairs);
            Gson gs = new Gson();
            java.lang.reflect.Type type = new VisitorPersonalInfoTypeToken(this).getType();
            PersonalBean personalBean = gs.fromJson(resultStr, type);
            if (personalBean != null && personalBean.getUserInfo() != null) {
                msg.obj = personalBean.getUserInfo();
                msg.what = 6;
            } else {
                msg.what = 7;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = 7;
            activity.handler.sendMessage(msg);
        }
    }
}
