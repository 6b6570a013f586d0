/*
 * Turns MoonPostTask's result messages into toasts on MoonActivity; what 0 and the default case
 * share the same failure text.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MoonResultHandler extends Handler {

	final MoonActivity activity;

	/**
	 * 说说返回结果处理器
	 * @param aActivity
	 */
	MoonResultHandler(MoonActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// dismissProgress runs on every outcome. Any what other than 1 is reported as failure.
		switch (msg.what) {
			case 0:
			    activity.dismissProgress();
				Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT)
						.show();
				break;
			// Only this case shows 发表成功. The activity stays open either way, because no branch
			// finishes it.
			case 1:
			    activity.dismissProgress();
				Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
		        activity.dismissProgress();
				Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT)
				.show();
				break;
		}
	}
	
}
