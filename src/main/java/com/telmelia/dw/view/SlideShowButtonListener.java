/*
 * Passes a banner click to the owning SlideShowView's imageClickListener, reached through the
 * adapter; with no listener set, the click is dropped.
 */
package com.telmelia.dw.view;

import android.view.View;

/**
 * 轮播图片点击，转交给设置的图片点击监听
 */
class SlideShowButtonListener implements View.OnClickListener {
	final SlideShowView.BannerAdapter adapter;

	SlideShowButtonListener(SlideShowView.BannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.view.imageClickListener != null) {
			adapter.view.imageClickListener.onImageClick(v);
		}
	}
}
