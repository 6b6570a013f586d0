/*
 * Tells the server which head-picture path belongs to the current user, on a worker thread. The
 * response is only printed, and no message is posted back. It runs after a successful picture
 * upload, and by then UploadHeadPictureTask has set headFileName for the fallback path.
 */
package com.telmelia.dw.fragment;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UploadHeadNameTask implements Runnable {

	final MineFragment fragment;

	UploadHeadNameTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Starts empty but is always replaced by one of the two branches below.
		String name = "";
		// A path containing "/" is sent as is. Otherwise it is built from headFileName, e.g. "x1"
		// becomes "user/x1.jpg".
		if (fragment.userData.getHeadPicture() != null && fragment.userData.getHeadPicture().indexOf("/") != -1) {
			name = fragment.userData.getHeadPicture();
		} else {
			name = "user/" + fragment.headFileName + ".jpg";
		}

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", fragment.userData.getUserName()));
			params.add(new BasicNameValuePair("headPic", name));
			String jsonString = HttpConnectUtil.connect(URLConstantUtil.URLUPFileName, params);
			System.out.println(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
