/*
 * Fetches the current user's personal record on a worker thread. It stores the user info, head
 * picture, nickname and sex in userData and the friend filter in selectFriend. It then sends what
 * 2 to dataHandler, or what 3 on a null parse or any throwable.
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

class HomePersonalLoader implements Runnable {
	final HomeFragment homeFragment;

	HomePersonalLoader(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName",homeFragment.userData.getUserName()));
			String result = HttpConnectUtil.connect(URLConstantUtil.URLGETpersonal, params);
			// Gson returns null for a null or empty reply, and that case takes the what 3 path.
			PersonalBean bean = new Gson().fromJson(result,new HomePersonalTypeToken(this).getType());
			if (bean != null) {
				message.obj = bean.getUserInfo();
				// If the bean carries a null user info, setUserInfo stores null. The next line
				// then throws, so the message goes out as what 3.
				homeFragment.userData.setUserInfo(bean.getUserInfo());
				homeFragment.userData.setHeadPicture(bean.getUserInfo().getHeadPicture());
				homeFragment.userData.setNickName(bean.getUserInfo().getNickName());
				// HomeRecommendLoader reads this sex to pick the opposite sex, so it must be set
				// before what 2 is sent.
				homeFragment.userData.setSex(bean.getUserInfo().getSex());
				homeFragment.selectFriend = bean.getSelectFriend();
				message.what = 2;
			} else {
				message.what = 3;
			}
			homeFragment.dataHandler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			message.what = 3;
			homeFragment.dataHandler.sendMessage(message);
		}
	}
}
