/*
 * Uploads the user info form's selection ranges, such as age, height, income, degree and
 * residence, to the select-friend endpoint. It first calls collectFormFields on the activity, then
 * builds one parameter per value. Each parameter uses the form's value, or falls back to the value
 * already held in selectFriend when the form's value is null.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UserInfoSaveRunnable implements Runnable {

    final UserInfoActivity activity;

    UserInfoSaveRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 同步远程数据
        try {
            // This must run before the parameters are built, because they read the fields it fills
            // in.
            activity.collectFormFields();
            Message msg = new Message();
            // 上传后台
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userName", activity.userIdString));
            // For example, if ageRange is null and selectFriend's age is "25", the request sends
            // age=25. Any null fallback needs selectFriend to be set on the activity, or this line
            // throws.
            params.add(new BasicNameValuePair("age", (activity.ageRange == null ? activity.selectFriend.getAge() : activity.ageRange)));
            params.add(new BasicNameValuePair("ageend", (activity.ageEnd == null ? activity.selectFriend.getAgeend() : activity.ageEnd)));
            params.add(new BasicNameValuePair("liveIn", (activity.liveIn == null ? activity.selectFriend.getLiveIn() : activity.liveIn)));
            params.add(new BasicNameValuePair("height", (activity.heightRange == null ? activity.selectFriend.getHeight() : activity.heightRange)));
            params.add(new BasicNameValuePair("heightend", (activity.heightEnd == null ? activity.selectFriend.getHeightend() : activity.heightEnd)));
            params.add(new BasicNameValuePair("monthlyIncome", (activity.sMonthlyIncome == null ? activity.selectFriend.getMonthlyIncome() : activity.sMonthlyIncome)));
            params.add(new BasicNameValuePair("degree", (activity.degree == null ? activity.selectFriend.getDegree() : activity.degree)));
            params.add(new BasicNameValuePair("degreeend", (activity.degreeEnd == null ? activity.selectFriend.getDegreeend() : activity.degreeEnd)));

            // Any Exception from collecting the form, building the parameters or sending them is
            // printed, and the run ends.
            HttpConnectUtil.connect(URLConstantUtil.URLSelectFriendAdd, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
