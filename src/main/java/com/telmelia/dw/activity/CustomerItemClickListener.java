/*
 * Opens a visitor's page when a row of the visitor list is tapped, or offers VIP membership when
 * the user may not open that row.
 */
package com.telmelia.dw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telmelia.dw.util.IntentConUtil;

import java.util.HashMap;

/**
 * 历史对话来访
 * */
class CustomerItemClickListener implements OnItemClickListener {

	final CustomerActivity owner;

	CustomerItemClickListener(CustomerActivity activity) {
		owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) owner.adapter.getItem(position - 1);
		owner.adapter.markRead(position-1);
		// Level roles 2 and 3 may open any row. Other users may open only position 1 and get the
		// VIP dialog for every other row.
		if (owner.userData.getUserInfo().getLevelRole() == 2 || owner.userData.getUserInfo().getLevelRole() == 3) {
			Intent intent = new Intent(owner, VisitorActivity.class);
			intent.putExtra("come", IntentConUtil.CustA);
			intent.putExtra("userName", item.get("userName") + "");
			owner.startActivity(intent);
			// This screen finishes after starting VisitorActivity, so it is removed from the back
			// stack.
			owner.finish();
		} else if (position == 1) {
			Intent intent = new Intent(owner, VisitorActivity.class);
			intent.putExtra("come", IntentConUtil.CustA);
			intent.putExtra("userName", item.get("userName") + "");
			owner.startActivity(intent);
			owner.finish();
		} else {
			owner.showVipDialog();
		}
	}
}
