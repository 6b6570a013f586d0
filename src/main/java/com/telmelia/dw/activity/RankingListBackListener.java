/*
 * Title-bar back handler for the ranking list screen: a click on the left button only finishes
 * that activity.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class RankingListBackListener implements TitleView.LeftClickListener {

	final RankingListActivity activity;

	RankingListBackListener(RankingListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
