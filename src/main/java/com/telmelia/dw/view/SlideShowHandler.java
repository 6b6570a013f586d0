/*
 * Moves the view's pager to currentPosition on any message and ignores the message's contents; a
 * null viewPager turns the message into a no-op.
 */
package com.telmelia.dw.view;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播切换，在主线程把ViewPager切到当前位置
 */
class SlideShowHandler extends Handler {
	final SlideShowView view;

	SlideShowHandler(SlideShowView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (view.viewPager != null) {
			view.viewPager.setCurrentItem(view.currentPosition);
		}
	}
}
