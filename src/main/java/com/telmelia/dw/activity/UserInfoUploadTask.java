/*
 * Submits the user's edited profile on a worker thread. It first calls collectFormFields on the
 * activity, then builds one form parameter per profile field and posts them all to the
 * add-user-info URL. Many fields fall back to the value already loaded in activity.userInfo when
 * the activity's own field is null, so an untouched choice resends the stored value. Success is
 * judged from the reply text alone.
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
 * 提交个人资料线程
 */
class UserInfoUploadTask implements Runnable {

    final UserInfoActivity activity;

    UserInfoUploadTask(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    /**
     * Reports through activity.handler with what 1 on success and 0 otherwise, also when anything
     * below throws.
     */
    @Override
    public void run() {
        try {
            // This call comes before any field is read, so every parameter below reflects whatever
            // collectFormFields leaves on the activity. It runs on this worker thread, not the UI
            // thread.
            activity.collectFormFields();
            // message is declared inside the try, so the catch cannot reuse it and sends a fresh
            // empty message instead.
            Message message = new Message();
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            list.add(new BasicNameValuePair("userName", activity.userIdString));
            list.add(new BasicNameValuePair("nickName", activity.nicke_name));
            list.add(new BasicNameValuePair("headPicture", activity.userKey));
            list.add(new BasicNameValuePair("userID", activity.userID_long + ""));
            list.add(new BasicNameValuePair("age", activity.age + ""));
            list.add(new BasicNameValuePair("liveIn", activity.liveInFull));
            // If a field is null, its stored value is sent. For example, when height is null and
            // userInfo.getHeight() returns 170, the request sends height=170. When any of these
            // fields is null, userInfo must be non-null; otherwise the NullPointerException ends
            // in the catch and the handler gets what 0.
            list.add(new BasicNameValuePair("height", activity.height == null ? activity.userInfo.getHeight() : activity.height));
            list.add(new BasicNameValuePair("weight", activity.weight));
            list.add(new BasicNameValuePair("brief", activity.brief));
            list.add(new BasicNameValuePair("monthlyIncome", activity.monthlyIncome == null ? activity.userInfo.getMonthlyIncome() : activity.monthlyIncome));
            list.add(new BasicNameValuePair("degree", activity.degree_code == null ? activity.userInfo.getDegree() : activity.degree_code));
            list.add(new BasicNameValuePair("graduationSchool", activity.graduation_school));
            list.add(new BasicNameValuePair("industry", activity.industry == null ? activity.userInfo.getIndustry() : activity.industry));
            list.add(new BasicNameValuePair("workUnit", activity.workUnit));
            list.add(new BasicNameValuePair("position", activity.position));
            list.add(new BasicNameValuePair("nowStatus", activity.nowStatus == null ? activity.userInfo.getNowStatus() : activity.nowStatus));
            list.add(new BasicNameValuePair("lookingFor", activity.lookingFor == null ? activity.userInfo.getLookingFor() : activity.lookingFor));
            list.add(new BasicNameValuePair("housing", activity.housingText));
            // The sex value is taken from sexView's current text, read here on the worker thread,
            // rather than from a stored field.
            list.add(new BasicNameValuePair("sex", activity.sexView.getText() + ""));
            list.add(new BasicNameValuePair("carBuying", activity.carBuyingText));
            list.add(new BasicNameValuePair("nation", activity.nation == null ? activity.userInfo.getNation() : activity.nation));
            list.add(new BasicNameValuePair("nativePlace", activity.nativePlace == null ? activity.userInfo.getNativePlace() : activity.nativePlace));
            list.add(new BasicNameValuePair("permanentResidence", activity.permanentResidence == null ? activity.userInfo.getPermanentResidence() : activity.permanentResidence));
            list.add(new BasicNameValuePair("haveChild", activity.haveChild == null ? activity.userInfo.getHaveChild() : activity.haveChild));
            list.add(new BasicNameValuePair("religiousBelief", activity.religiousBelief));
            list.add(new BasicNameValuePair("constellation", activity.constellation == null ? activity.userInfo.getConstellation() : activity.constellation));
            list.add(new BasicNameValuePair("animalSigns", activity.animalSigns == null ? activity.userInfo.getAnimalSigns() : activity.animalSigns));
            list.add(new BasicNameValuePair("bloodGroup", activity.bloodGroup == null ? activity.userInfo.getBloodGroup() : activity.bloodGroup));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLADDUserInfo, list);
            // This is a substring search, so any reply that contains true anywhere counts as
            // success. A null reply counts as failure.
            if (resultStr != null && resultStr.indexOf("true") > -1) {
                message.what = 1;
            } else {
                message.what = 0;
            }
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(0);
        }
    }
}
