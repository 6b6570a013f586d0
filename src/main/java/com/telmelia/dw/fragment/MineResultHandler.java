/*
 * Shows the outcome of a MineFragment request on the main thread. Code 0 hides the loading
 * indicator and toasts "失败". Code 1 hides it and toasts "成功". Any other code changes nothing.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MineResultHandler extends Handler {

	final MineFragment fragment;

	MineResultHandler(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			fragment.hideLoading();
			Toast.makeText(fragment.getActivity(), "失败", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			fragment.hideLoading();
			Toast.makeText(fragment.getActivity(), "成功", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
