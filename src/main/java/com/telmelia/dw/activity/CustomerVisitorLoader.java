/*
 * Background job that fetches one page of visitor records and passes the outcome to
 * CustomerActivity's handler. It posts the page number, user name and status 0, and parses the
 * JSON reply into PageVisitorBean<VisitorMap>. On success it stores the page and the total page
 * count, then sends code 1. A null parse result or any thrown error sends code 0.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PageVisitorBean;
import com.telmelia.dw.model.VisitorMap;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取来访记录的线程
 * */
class CustomerVisitorLoader implements Runnable{

	final CustomerActivity owner;

	CustomerVisitorLoader(CustomerActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", owner.page+""));
			params.add(new BasicNameValuePair("userName", owner.userData.getUserName()));
			params.add(new BasicNameValuePair("status", "0"));
			String json = HttpConnectUtil.connect(URLConstantUtil.URLVisitorGetVM,params);
			Gson gson = new Gson();
			PageVisitorBean<VisitorMap> pageBean = gson.fromJson(json,new CustomerVisitorTypeToken(this).getType());
			if (pageBean != null) {
				// These fields are written before sendMessage, so CustomerHandler reads the new
				// list when it handles code 1.
				owner.visitors = pageBean.getPage();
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
