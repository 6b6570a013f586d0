/*
 * Background job that fetches the logging-in user's profile by user name and reports to
 * LoginActivity's mainHandler. A parsed reply sends code 1 with the bean's UserInfo in obj. A null
 * parse result or any thrown error sends code 0 with no obj.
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
 * 登录获取个人信息
 * */
class LoginPersonalLoader implements Runnable{

	final LoginActivity owner;

	LoginPersonalLoader(LoginActivity activity) {
		owner = activity;
	}

	@Override
    public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", owner.userName));
			String json = HttpConnectUtil.connect(URLConstantUtil.URLGETpersonal,params);
			Gson gson = new Gson();
			PersonalBean talkBean = gson.fromJson(json,new LoginPersonalTypeToken(this).getType());
			if (talkBean != null) {
				// Only the UserInfo is passed on, and LoginHandler casts obj back to UserInfo.
				message.obj = talkBean.getUserInfo();
				message.what = 1;
			} else
				message.what = 0;
			owner.mainHandler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			message.what = 0;
			owner.mainHandler.sendMessage(message);
		}
    }
}
