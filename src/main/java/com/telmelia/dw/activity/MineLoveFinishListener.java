/*
 * Title bar left-button listener that finishes the given MineLoveActivity each time that button is
 * clicked.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class MineLoveFinishListener implements TitleView.LeftClickListener{
	
	final MineLoveActivity activity;
	
	MineLoveFinishListener(MineLoveActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
