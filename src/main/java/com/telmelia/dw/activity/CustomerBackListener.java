/*
 * Title-bar left button handler that closes the visitor-record screen by finishing
 * CustomerActivity.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 来访标题返回监听
 * */
class CustomerBackListener implements TitleView.LeftClickListener {

	final CustomerActivity owner;

	CustomerBackListener(CustomerActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
