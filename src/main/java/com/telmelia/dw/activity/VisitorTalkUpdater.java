/*
 * Background job that posts a chat-status update with status 0 for a pair of users, then reports
 * to VisitorActivity's handler. It sends MSG_UPDATE_SUCCESS or MSG_UPDATE_FAILED depending on the
 * reply text.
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
 * 访客更新聊天状态的线程
 * */
class VisitorTalkUpdater implements Runnable{

	final VisitorActivity owner;
	
	VisitorTalkUpdater(VisitorActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", owner.userName));
			// userName comes from VisitorActivity and talkName from the application's signed-in
			// user data.
			params.add(new BasicNameValuePair("talkName", owner.userData.getUserName()));
			params.add(new BasicNameValuePair("status", "0"));
			String json = HttpConnectUtil.connect(URLConstantUtil.URLTalkUpdate,params);
			// Any reply containing "true" anywhere counts as success; a null reply or any other
			// text sends MSG_UPDATE_FAILED.
			if (json != null && json.indexOf("true") > -1)
				message.what = VisitorActivity.MSG_UPDATE_SUCCESS;
			else
				message.what = VisitorActivity.MSG_UPDATE_FAILED;
			owner.handler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			// Thrown errors are reported with code 0, not with MSG_UPDATE_FAILED.
			message.what = 0;
			owner.handler.sendMessage(message);
		}
	}
}
