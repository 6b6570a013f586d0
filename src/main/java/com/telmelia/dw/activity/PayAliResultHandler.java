/*
 * Handles two kinds of message for PayAliActivity, and each first dismisses the progress dialog if
 * one exists. what 1 carries an Alipay result string; its resultStatus picks the toast and the
 * payflag extra. Every outcome then opens ResultActivity with outTradeNo and body and finishes the
 * activity. what 2 carries the Boolean from PayAliAccountCheckTask; it either asks the user to
 * install the wallet or calls pay.
 */
package com.telmelia.dw.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmelia.dw.pay.ali.PayResult;

class PayAliResultHandler extends Handler {

    final PayAliActivity activity;

	/**
	 * 支付宝异步消息处理器
	 * @param aActivity
	 */
	PayAliResultHandler(PayAliActivity aActivity) {
	    activity = aActivity;
	}

	@Override
	@SuppressWarnings("deprecation")
    public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if(activity.progressDialog!=null){
					activity.progressDialog.dismiss();
				}
				PayResult payResult = new PayResult((String) msg.obj);
				// 解析支付结果
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
				    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			        Intent intent = new Intent(activity,ResultActivity.class);
                    intent.putExtra("out_trade_no", activity.outTradeNo);
                    intent.putExtra("payflag", "true");
                    intent.putExtra("paymodel", activity.body);
			        activity.startActivity(intent);
			        activity.finish();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
					    // "8000" and the final else both send payflag "false" and differ only in
					    // their toast, so ResultActivity receives the same extras for a pending
					    // payment as for a failed one.
					    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity,ResultActivity.class);
                        intent.putExtra("out_trade_no", activity.outTradeNo);
                        intent.putExtra("payflag", "false");
                        intent.putExtra("paymodel", activity.body);
                        activity.startActivity(intent);
                        activity.finish();
					} else {
					    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
	                    Intent intent = new Intent(activity,ResultActivity.class);
	                    intent.putExtra("out_trade_no", activity.outTradeNo);
	                    intent.putExtra("payflag", "false");
	                    intent.putExtra("paymodel", activity.body);
	                    activity.startActivity(intent);
	                    activity.finish();
					}
				}
				break;
			case 2:
				if(activity.progressDialog!=null){
					activity.progressDialog.dismiss();
				}
				
				// The cast expects obj to be a Boolean, which is what PayAliAccountCheckTask
				// sends; pay runs only when the account check returned true.
				boolean check = (Boolean) msg.obj;
				
				if(!check){
				    Toast.makeText(activity, "请安装支付宝钱包", Toast.LENGTH_SHORT).show();
				} else{
					activity.pay();
				}
				
				break;

			// Any other what value is ignored, and the progress dialog stays showing.
			default:
				break;
		}
	};
}
