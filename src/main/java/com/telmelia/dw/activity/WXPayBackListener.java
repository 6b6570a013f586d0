package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * Title-bar back listener for PayWXActivity; a click closes the screen.
 */
class WXPayBackListener implements TitleView.LeftClickListener {

	final PayWXActivity activity;

	WXPayBackListener(PayWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
