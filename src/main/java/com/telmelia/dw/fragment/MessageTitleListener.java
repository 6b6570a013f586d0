/*
 * Receives right-title clicks from TitleView on the message screen. onRightClick has an empty
 * body, so these do nothing.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class MessageTitleListener implements TitleView.RightClickListener {

	final MessageFragment fragment;

	MessageTitleListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightClick(View v) {
	}
}
