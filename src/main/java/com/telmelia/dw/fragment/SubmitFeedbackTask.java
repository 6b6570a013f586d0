/*
 * Sends user feedback to the server on a worker thread and posts 1 or 0 to submitHandler. Success
 * is judged by a substring test, not by parsing. A response such as {"success":true} yields 1,
 * while null, no "true" anywhere, or any throwable yields 0.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SubmitFeedbackTask implements Runnable {

	final MineFragment fragment;

	SubmitFeedbackTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// userId is sent as name, phone as phone, and the typed text in adviceText as
			// content.
			params.add(new BasicNameValuePair("name", fragment.userId));
			params.add(new BasicNameValuePair("phone", fragment.phone));
			params.add(new BasicNameValuePair("content", fragment.adviceText));
			String jsonString = HttpConnectUtil.connect(URLConstantUtil.URLTim, params);
			// Any occurrence of "true" counts, including inside a longer word or value.
			if (jsonString != null && jsonString.indexOf("true") > -1) {
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			// Exactly one message is posted per run, either here or in the catch block.
			fragment.submitHandler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = 0;
			fragment.submitHandler.sendMessage(msg);
		}
	}
}
