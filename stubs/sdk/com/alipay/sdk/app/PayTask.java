/*
 * Stand-in for the Alipay payment SDK (a billing service: not rebuilt here).
 * It answers every payment as not paid (resultStatus 6001); only a test's own call to
 * answerPaid(true) makes it answer paid (9000). The wallet is taken as installed.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	// For tests only.
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public boolean checkAccountIfExist() {
		return true;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={处理成功};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
