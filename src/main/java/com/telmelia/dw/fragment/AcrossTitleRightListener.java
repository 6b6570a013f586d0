/*
 * Receives right title-bar clicks for the across fragment; onRightClick ignores the view, so the
 * button has no effect.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 跨城标题栏按钮监听器（空实现）
 * 
 */
class AcrossTitleRightListener implements TitleView.RightClickListener {
	final AcrossFragment acrossFragment;

	AcrossTitleRightListener(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	public void onRightClick(View arg0) {
	}
}
