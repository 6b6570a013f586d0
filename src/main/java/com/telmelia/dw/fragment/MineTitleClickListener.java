/*
 * Receives left-title clicks from TitleView on the profile screen. onClick has an empty body, so
 * these do nothing.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class MineTitleClickListener implements TitleView.LeftClickListener {

	final MineFragment fragment;

	MineTitleClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
