/*
 * Fetches the personal record for activity.userIdString on a worker thread and reports to
 * UserInfoActivity's handler. The reply is parsed with Gson into a PersonalBean through
 * PersonalInfoTypeToken. what 2 carries the whole bean in obj. what 3 covers a null bean, a bean
 * without user info, and any Throwable.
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
class PersonalInfoLoadTask implements Runnable {

    final UserInfoActivity activity;

    PersonalInfoLoadTask(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userIdString));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLGETpersonal, nameValuePairs);
            Gson gs = new Gson();
            java.lang.reflect.Type type = new PersonalInfoTypeToken(this).getType();
            PersonalBean personalBean = gs.fromJson(resultStr, type);
            if (personalBean != null) {
                msg.obj = personalBean;
                msg.what = 2;
                // A bean whose user info is null stays attached as obj but is downgraded to 3, so
                // a receiver handling 2 can count on getUserInfo being present.
                if(personalBean.getUserInfo()==null){
                    msg.what = 3;
                }
            } else {
                msg.what = 3;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = 3;
            activity.handler.sendMessage(msg);
        }
    }
}
