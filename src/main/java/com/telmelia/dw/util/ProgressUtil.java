package com.telmelia.dw.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {

	private static ProgressDialog progress = null;

	public static ProgressDialog getProgress(final Context context,
			final String message) {
		// A dialog belongs to the screen that made it: a new screen gets a new one.
		if (progress == null || progress.getOwnerActivity() != context) {
			progress = new ProgressDialog(context);
		}
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置是否为不确定进度，false表示确定进度
		progress.setIndeterminate(false);
		// 设置是否可以按下退回按键取消
		progress.setCancelable(false);
		progress.setMessage(message);
		progress.show();
		return progress;
	}

	public static void dismiss() {
		if (progress != null) {
			progress.dismiss();
		}
	}

}
