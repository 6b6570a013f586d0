/*
 * Title bar left-button listener that closes the given AboutActivity by calling finish on each
 * click.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class AboutFinishListener implements TitleView.LeftClickListener{
	
	final AboutActivity activity;
	
	AboutFinishListener(AboutActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
