/*
 * Uploads the user's head picture on a worker thread and reports the result to imageHandler. The
 * target file name is chosen first and stored in headFileName, where the later name-update task
 * reads it. The request sends the local path, the image payload and that name. The PictureBean
 * success flag decides the reported code.
 */
package com.telmelia.dw.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PictureBean;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.RandomUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Uploads the head picture and posts fragment.uploadSuccessCode on success or 0 otherwise. A throwable
 * posts nothing.
 */
class UploadHeadPictureTask implements Runnable {

	final MineFragment fragment;

	UploadHeadPictureTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		String fileName = "";
		if (fragment.userData.getHeadPicture() != null && fragment.userData.getHeadPicture().indexOf("/") != -1) {
			// The name is the text between the first "/" and the first "."; for "user/abc.jpg"
			// indexOf gives 4 and 8, so substring(5, 8) yields "abc".
			fileName = fragment.userData.getHeadPicture().substring(fragment.userData.getHeadPicture().indexOf("/") + 1, fragment.userData.getHeadPicture().indexOf("."));
		} else {
			// Without a stored path a fresh name comes from RandomUtil.genOutTradNo.
			fileName = RandomUtil.genOutTradNo();
		}
		// headFileName is kept so UploadHeadNameTask can build "user/<name>.jpg" when the profile
		// has no picture path.
		fragment.headFileName = fileName;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("urlFile", fragment.userImagePath));
			params.add(new BasicNameValuePair("fileRos", fragment.uploadImage));
			params.add(new BasicNameValuePair("fileName", fragment.headFileName));
			String jsonString = HttpConnectUtil.connect(URLConstantUtil.URLUPFileBe, params);
			Gson gson = new Gson();
			PictureBean obj = gson.fromJson(jsonString, new PictureResultTypeToken(this).getType());
			// Only the exact string "true" counts; a null obj throws here and the catch posts
			// nothing.
			if ("true".equals(obj.getSuccess())) {
				msg.what = fragment.uploadSuccessCode;
			} else {
				msg.what = 0;
			}
			fragment.imageHandler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
