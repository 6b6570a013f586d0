/*
 * Runs one Alipay payment for an order string: PayTask.pay blocks until the payment flow ends, and
 * its result string then goes to the activity's handler as message what 1.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {

	private final String orderInfo;
	final PayAliActivity activity;

	AliPayRunnable(PayAliActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {

		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
