/*
 * Loads one fixed page of up to 50 ranking entries for the opposite sex of the logged-in user and
 * stores it on the activity as rankingPage. It then reports to the activity's handler: 1 for a
 * non-empty page, 0 for a null or empty page, and 2 on an Exception.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取榜单线程
 *
 */
class RankingListFetcher implements Runnable {

	final RankingListActivity activity;

	RankingListFetcher(RankingListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// A sex other than 男 or 女 is sent as an empty sex filter.
			String sex = "";
			// 如果是男的，显示女列表
			if ("男".equals(activity.userData.getSex())) {
				sex = "女";
			} else if ("女".equals(activity.userData.getSex())) {
				sex = "男";
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", "0"));
			params.add(new BasicNameValuePair("sex", sex));
			params.add(new BasicNameValuePair("pageSize", "50"));
			String jsonString = HttpConnectUtil.connectHead(URLConstantUtil.URLRankingList, params);
			Gson gson = new Gson();
			activity.rankingPage = gson.fromJson(jsonString, new RankingListPageType(this).getType());
			// A page whose list getter returns null throws here and is reported as 2, not 0.
			if (activity.rankingPage != null && activity.rankingPage.getPage().size() != 0) {
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			System.out.println(e);
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
	}
}
