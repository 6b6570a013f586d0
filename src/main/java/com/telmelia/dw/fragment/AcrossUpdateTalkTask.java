/*
 * Sends a talk status update with status "0" for the current user on a background thread. It
 * reports UPDATE_TALK_SUCCESS or UPDATE_TALK_FAIL to messageHandler.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AcrossUpdateTalkTask implements Runnable {
	final AcrossFragment acrossFragment;

	AcrossUpdateTalkTask(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", acrossFragment.userId));
			params.add(new BasicNameValuePair("talkName",acrossFragment.mUserData.getUserName()));
			params.add(new BasicNameValuePair("status", "0"));
			String result = HttpConnectUtil.connect(URLConstantUtil.URLTalkUpdate, params);
			// Any reply containing "true" counts as success; a null reply or one without it is a
			// failure.
			if (result != null && result.indexOf("true") > -1) {
				message.what = AcrossFragment.UPDATE_TALK_SUCCESS;
			} else {
				message.what = AcrossFragment.UPDATE_TALK_FAIL;
			}
			acrossFragment.messageHandler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			// A thrown error sends what 0 instead of UPDATE_TALK_FAIL.
			message.what = 0;
			acrossFragment.messageHandler.sendMessage(message);
		}
	}
}
