/*
 * Queries the server for the latest version on a worker thread and reports to checkHandler. Code 1
 * carries the parsed Version in obj. Code 0 is sent when the response parses to null or anything
 * throws, so the handler receives exactly one message per run.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.VersionObj;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FetchVersionTask implements Runnable {

	final MineFragment fragment;

	FetchVersionTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The request always sends an empty orderNum and isAndroid set to "0".
			params.add(new BasicNameValuePair("orderNum", ""));
			params.add(new BasicNameValuePair("isAndroid", "0"));
			String jsonString = HttpConnectUtil.connect(URLConstantUtil.URLVersionGet, params);
			Gson gson = new Gson();
			// The generic type comes from a TypeToken subclass, so Gson builds a VersionObj rather
			// than a map.
			VersionObj obj = gson.fromJson(jsonString, new FetchVersionTypeToken(this).getType());
			if (obj != null) {
				msg.obj = obj.getVersion();
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			fragment.checkHandler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = 0;
			fragment.checkHandler.sendMessage(msg);
		}
	}
}
