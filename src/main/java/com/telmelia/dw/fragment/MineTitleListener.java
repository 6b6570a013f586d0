/*
 * Receives right-title clicks from TitleView on the profile screen. onRightClick has an empty
 * body, so these do nothing.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class MineTitleListener implements TitleView.RightClickListener {

	final MineFragment fragment;

	MineTitleListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightClick(View v) {
	}
}
