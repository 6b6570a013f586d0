/*
 * Title-bar back handler for the ranking detail screen: a click on the left button only finishes
 * that activity.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class RankingDetailBackListener implements TitleView.LeftClickListener {

	final RankingDetailActivity activity;

	RankingDetailBackListener(RankingDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
