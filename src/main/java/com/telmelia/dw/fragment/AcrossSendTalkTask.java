/*
 * Runs on a background thread and sends one talk for the current user, taking userId as userName
 * and mUserData's user name as talkName. The result goes to messageHandler, which handles it on
 * its own looper.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts acrossFragment.talkContent as talk content with talkFlag and contentFlag both 1. It reports
 * ADD_TALK_SUCCESS or ADD_TALK_FAIL through messageHandler.
 */
class AcrossSendTalkTask implements Runnable {
	final AcrossFragment acrossFragment;

	AcrossSendTalkTask(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", acrossFragment.userId));
			params.add(new BasicNameValuePair("talkName", acrossFragment.mUserData.getUserName()));
			params.add(new BasicNameValuePair("talkFlag", "1"));
			params.add(new BasicNameValuePair("contentFlag", "1"));
			// talkContent is read when run() executes, not when the task is built, so it must be
			// assigned before the thread starts.
			params.add(new BasicNameValuePair("talkContent", acrossFragment.talkContent));
			String result = HttpConnectUtil.connect(URLConstantUtil.URLTalkAdd, params);
			// The success test is a substring search, so any reply containing "true" anywhere,
			// such as {"success":true}, counts; a null reply or one without it is a failure.
			if (result != null && result.indexOf("true") > -1) {
				message.what = AcrossFragment.ADD_TALK_SUCCESS;
			} else {
				message.what = AcrossFragment.ADD_TALK_FAIL;
			}
			acrossFragment.messageHandler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			// An exception sends what 0 rather than ADD_TALK_FAIL, so the handler can tell a
			// thrown error from a rejected request.
			message.what = 0;
			acrossFragment.messageHandler.sendMessage(message);
		}
	}
}
