/*
 * Fetches the profile of fragment.userId on a worker thread and posts the result to imageHandler.
 * Code 1 carries obj.getUserInfo(), which may itself be null. Code 0 covers both a null parse and
 * any throwable, so exactly one message is sent per run. UserInfoHandler consumes code 1 to fill
 * the profile views.
 */
package com.telmelia.dw.fragment;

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
 * Only userName is sent; the server response is expected to be JSON shaped as PersonalBean.
 */
class LoadPersonalInfoTask implements Runnable {

	final MineFragment fragment;

	LoadPersonalInfoTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", fragment.userId));

			String jsonString = HttpConnectUtil.connect(
					URLConstantUtil.URLGETpersonal, params);
			Gson gson = new Gson();
			// PersonalInfoTypeToken gives Gson the PersonalBean type for deserialisation.
			PersonalBean obj = gson.fromJson(jsonString,
					new PersonalInfoTypeToken(this).getType());
			if (obj != null) {
				msg.obj = obj.getUserInfo();
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			fragment.imageHandler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = 0;
			fragment.imageHandler.sendMessage(msg);
		}
	}
}
