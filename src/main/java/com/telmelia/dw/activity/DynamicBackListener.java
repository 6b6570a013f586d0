/*
 * Title-bar left button handler that closes the dynamics screen by finishing DynamicActivity.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 我的动态标题监听
 * */
class DynamicBackListener implements TitleView.LeftClickListener {
	final DynamicActivity owner;
	
	DynamicBackListener(DynamicActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
