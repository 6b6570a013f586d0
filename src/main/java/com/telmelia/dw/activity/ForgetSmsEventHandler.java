/*
 * Relays each SMS SDK callback to ForgetActivity's handler, so ForgetHandler handles it on that
 * handler's thread, where it can update the UI.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * 短信SDK事件回调，转交主线程处理
 * */
class ForgetSmsEventHandler extends EventHandler {

	final ForgetActivity owner;

	ForgetSmsEventHandler(ForgetActivity activity) {
		owner = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		Message msg = new Message();
		msg.arg1 = event;
		msg.arg2 = result;
		msg.obj = data;
		// A fresh Message carries the three values, and ForgetHandler unpacks them in the same
		// order.
		owner.handler.sendMessage(msg);
	}
}
