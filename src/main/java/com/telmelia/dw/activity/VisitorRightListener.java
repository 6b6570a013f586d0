/*
 * Title-bar right button handler that asks VisitorActivity to show its choice dialog.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 访客标题栏右边监听
 * */
class VisitorRightListener implements TitleView.RightClickListener{

	final VisitorActivity owner;

	VisitorRightListener(VisitorActivity activity) {
		owner = activity;
	}

	@Override
	public void onRightClick(View view) {
		owner.showChoiceDialog();
	}
}
