/*
 * Finishes login on the main thread after the profile loader reports. For code 1 it starts
 * LoginTask, stores the received UserInfo and its sex in the application's UserData, and saves the
 * sex under SEX in the private config preferences. Every code dismisses the progress dialog first.
 */
package com.telmelia.dw.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.UserInfo;
import com.telmelia.dw.util.ProgressUtil;

class LoginHandler extends Handler {

	final LoginActivity owner;

	LoginHandler(LoginActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ProgressUtil.dismiss();
		switch (msg.what) {
		case 1: // ————————————获取成功
			try {
				// LoginTask is started before msg.obj is read, so an error below is caught and
				// logged while the task still runs.
				owner.new LoginTask().execute("");
				UserInfo userInfo = (UserInfo) msg.obj;
				UserData userData = (UserData) owner.getApplication();
				userData.setUserInfo(userInfo);
				userData.setSex(userInfo.getSex());
				SharedPreferences sp = owner.getSharedPreferences("config", Context.MODE_PRIVATE);
				// commit writes the preference synchronously on this thread.
				sp.edit().putString("SEX", userInfo.getSex()).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
