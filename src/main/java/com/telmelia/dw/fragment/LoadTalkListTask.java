/*
 * Loads one page of conversations on a worker thread and reports to refreshHandler. The result is
 * written into fragment.talkList and fragment.pageCount before the message is sent. Code 1 means
 * those fields are fresh, code 0 means the response parsed to null, and code 2 means an exception.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PageTalkBean;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoadTalkListTask implements Runnable {

	final MessageFragment fragment;

	LoadTalkListTask(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Message msg = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// pageIndex is sent as text, so index 0 asks for the first page; status is always "0".
			params.add(new BasicNameValuePair("page", fragment.pageIndex + ""));
			params.add(new BasicNameValuePair("userName", fragment.mUserData.getUserName()));
			params.add(new BasicNameValuePair("status", "0"));
			String json = HttpConnectUtil.connect(URLConstantUtil.URLGETTalkMap, params);
			Gson gson = new Gson();
			PageTalkBean obj = gson.fromJson(json, new TalkPageTypeToken(this).getType());
			if (obj != null) {
				// Fields are assigned before sendMessage so the handler on the main thread reads
				// the new page.
				fragment.talkList = obj.getPage();
				fragment.pageCount = obj.getTotalPages();
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			fragment.refreshHandler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = 2;
			fragment.refreshHandler.sendMessage(msg);
		}
	}
}
