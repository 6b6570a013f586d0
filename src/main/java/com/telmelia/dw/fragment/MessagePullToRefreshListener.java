/*
 * Runs when the user pulls the message list. It stamps the refresh header with the current
 * abbreviated date and time, then starts a new RefreshTalkTask on MessageFragment.
 */
package com.telmelia.dw.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessagePullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final MessageFragment fragment;

	MessagePullToRefreshListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(fragment.getActivity().getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// RefreshTalkTask is an inner class of MessageFragment, so it is created through the
		// fragment instance.
		fragment.new RefreshTalkTask().execute();
	}
}
