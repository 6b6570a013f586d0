/*
 * Title-bar left button handler that closes the visitor screen by finishing VisitorActivity.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 访客标题栏左边监听
 * */
class VisitorBackListener implements TitleView.LeftClickListener{

	final VisitorActivity owner;
	
	VisitorBackListener(VisitorActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
