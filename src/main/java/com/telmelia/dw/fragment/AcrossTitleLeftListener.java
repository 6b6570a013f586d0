/*
 * Receives left title-bar clicks for the across fragment; onClick ignores the view, so the button
 * has no effect.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

/**
 * 跨城标题栏按钮监听器（空实现）
 * 
 */
class AcrossTitleLeftListener implements TitleView.LeftClickListener {
	final AcrossFragment acrossFragment;

	AcrossTitleLeftListener(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	public void onClick(View arg0) {
	}
}
