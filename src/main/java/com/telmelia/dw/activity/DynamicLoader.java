/*
 * Background job that fetches one page of the user's dynamics and reports to DynamicActivity's
 * handler. It posts the page number and the user name, then parses the JSON reply as
 * PageBean<Moon>. On success it stores the list and the total page count, then sends code 1. A
 * null parse result or any thrown error sends code 0, so each run ends with a message to the
 * handler.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.Moon;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 动态后台查询
 * */
class DynamicLoader implements Runnable {

	final DynamicActivity owner;

	DynamicLoader(DynamicActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", owner.page + ""));
			params.add(new BasicNameValuePair("userName", owner.userData.getUserName()));
			String json = HttpConnectUtil.connect(
					URLConstantUtil.URLDynamicGet, params);
			Gson gson = new Gson();
			PageBean<Moon> pageBean = gson.fromJson(json,
					new DynamicPageTypeToken(this).getType());
			// Gson returns null for a null or empty reply, so that case lands in the failure
			// branch.
			if (pageBean != null) {
				// moons and pageCount are written on this thread before the message that tells the
				// handler to read them.
				owner.moons = pageBean.getPage();
				owner.pageCount = pageBean.getTotalPages();
				message.what = 1;
			} else
				message.what = 0;
			owner.handler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			message.what = 0;
			owner.handler.sendMessage(message);
		}
	}
}
