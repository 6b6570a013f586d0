/*
 * Title bar left-button listener that finishes the given PayAliActivity whenever that left button
 * is clicked.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class PayAliFinishListener implements TitleView.LeftClickListener{
	
	final PayAliActivity activity;
	
	PayAliFinishListener(PayAliActivity aActivity) {
		activity = aActivity;
	}
	

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
