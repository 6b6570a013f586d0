/*
 * Title bar left-button listener that finishes the given MoonActivity on every click of that
 * button.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class MoonFinishListener implements TitleView.LeftClickListener{
	
	final MoonActivity activity;
	
	MoonFinishListener(MoonActivity aActivity) {
		activity = aActivity;
	}
	

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
