/*
 * Handles SMS verification callbacks on the main thread. ForgetSmsEventHandler packs the event
 * into arg1, the result into arg2 and the data into obj.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class ForgetHandler extends Handler {

	final ForgetActivity owner;

	ForgetHandler(ForgetActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int event = msg.arg1;
		int result = msg.arg2;
		Object data = msg.obj;
		// The waiting dialog is dismissed before any branch runs, so every callback ends the
		// waiting state.
		owner.dismissDialog();
		Log.e("event", "event=" + event);
		// -1：短信SDK回调成功，否则data为异常
		if (result == -1) {
			// 返回数据中含有该手机号时修改密码
			if (("" + data).indexOf(owner.phone) >= 0) {
				owner.new UpdatePasswordTask().execute("");
			}
			if (event == 3) { // 提交验证码成功
				Toast.makeText(owner.getApplicationContext(), "提交验证码成功",Toast.LENGTH_SHORT).show();
			} else if (event == 2) { // 验证码已发送
				Toast.makeText(owner.getApplicationContext(), "验证码已经发送",Toast.LENGTH_SHORT).show();
			}
		} else {
			((Throwable) data).printStackTrace();
			Toast.makeText(owner, "验证码错误", Toast.LENGTH_SHORT).show();
		}
	}
}
