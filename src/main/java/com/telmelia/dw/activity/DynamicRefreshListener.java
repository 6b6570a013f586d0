/*
 * On a pull-to-refresh, labels the header with the current abbreviated date and time and starts a
 * DynamicRefreshTask. That task is an inner class of DynamicActivity, so it is created through the
 * owner.
 */
package com.telmelia.dw.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新动态列表
 * */
class DynamicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final DynamicActivity owner;

	DynamicRefreshListener(DynamicActivity activity) {
		owner = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(owner.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		owner.new DynamicRefreshTask().execute();
	}
}
