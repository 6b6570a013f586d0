/*
 * Asks the Alipay SDK whether an account exists and sends the boolean as what 2 to
 * PayAliActivity.handler, where PayAliResultHandler decides whether to pay.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayAliAccountCheckTask implements Runnable {
	
	final PayAliActivity activity;
	
	PayAliAccountCheckTask(PayAliActivity aActivity) {
		activity = aActivity;
	}
	

	@Override
	public void run() {  
		PayTask task = new PayTask(activity);
		boolean check = task.checkAccountIfExist();
		
		Message msg = new Message();
		msg.what = 2;
		msg.obj = check;
		activity.handler.sendMessage(msg);
	}  
}
