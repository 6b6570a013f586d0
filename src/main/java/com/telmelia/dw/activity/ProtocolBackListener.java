/*
 * Title-bar back handler for the protocol screen: a click starts LoginActivity and then finishes
 * the protocol screen, so going back always leads to the login screen.
 */
package com.telmelia.dw.activity;

import android.content.Intent;
import android.view.View;

import com.telmelia.dw.view.TitleView;

class ProtocolBackListener implements TitleView.LeftClickListener {

	final ProtocolActivity activity;

	ProtocolBackListener(ProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
