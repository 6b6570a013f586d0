/*
 * Title bar left-button listener that finishes the given MembershipFeeActivity on each click,
 * closing the membership fee screen.
 */
package com.telmelia.dw.activity;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class MembershipFinishListener implements TitleView.LeftClickListener{
	
	final MembershipFeeActivity activity;
	
	MembershipFinishListener(MembershipFeeActivity aActivity) {
		activity = aActivity;
	}
	

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
