/*
 * Fetches the latest version record for HomeFragment and reports it to homeFragment.checkHandler.
 * It posts orderNum and isAndroid parameters to the version URL, parses the reply with Gson via
 * VersionTypeToken, and sends what 1 with the Version as obj, or what 0 when the parse gives null
 * or anything throws.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.VersionObj;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class VersionCheckTask implements Runnable {

	@Override
	public void run() {
		Message message = new Message();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("orderNum", ""));
			params.add(new BasicNameValuePair("isAndroid", "0"));
			// 发起服务请求
			String response = HttpConnectUtil.connect(
					URLConstantUtil.URLVersionGet, params);
			Gson gson = new Gson();
			Type type = new VersionTypeToken(this).getType();
			VersionObj versionObj = gson.fromJson(response, type);
			// Gson returns null for an empty reply, which lands in the what 0 branch.
			if (versionObj != null) {
				message.obj = versionObj.getVersion();
				message.what = 1;
			} else {
				message.what = 0;
			}
			homeFragment.checkHandler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
			message.what = 0;
			homeFragment.checkHandler.sendMessage(message);
		}
	}

	final HomeFragment homeFragment;

	VersionCheckTask(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}
}
