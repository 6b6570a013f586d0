/*
 * Drives the home screen from loader results on the UI thread. Codes 0 and 1 come from the
 * recommendation load, 4 from an exception in it, and 2 and 3 from the personal-info load. A
 * personal-info result always starts the recommendation load, so the sex and selectFriend it sets
 * are in place first. A loaded page binds to the adapter, and a missing or empty first page shows
 * the no-recommendation dialog.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.adapter.HomeAdapter;

class HomeMessageHandler extends Handler {
	final HomeFragment homeFragment;

	HomeMessageHandler(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 加载失败
			try {
				homeFragment.mTitleView.setTitle("首页");
				// The dialog shows when userList is null, or when it is empty on page 0. An empty
				// later page leaves the rows already shown.
				if (homeFragment.userList == null	|| (homeFragment.userList.size() == 0 && homeFragment.currentPage == 0)) {
					homeFragment.showNoRecommendDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
				homeFragment.showNoRecommendDialog();
			}
			break;
		case 1: // 加载成功
			try {
				homeFragment.mTitleView.setTitle("首页");
				if (homeFragment.userList == null	|| (homeFragment.userList.size() == 0 && homeFragment.currentPage == 0)) {
					homeFragment.showNoRecommendDialog();
				} else {
					// The adapter is created once, from the first list; later pages reach it only
					// through buildItems.
					if (homeFragment.mAdapter == null) {
						homeFragment.mAdapter = new HomeAdapter(homeFragment.getView().getContext(), homeFragment.userList);
					}
					homeFragment.mContentView.setAdapter(homeFragment.mAdapter);
					homeFragment.mAdapter.buildItems(homeFragment.userList);
					homeFragment.mAdapter.notifyDataSetChanged();
					// Restores the position to lastItem, the last visible row recorded by
					// HomeScrollListener.
					homeFragment.mContentView.setSelection(homeFragment.lastItem);
				}
			} catch (Exception e) {
				e.printStackTrace();
				homeFragment.showNoRecommendDialog();
			}
			break;
		case 2: // 个人信息加载成功
			// Starts the recommendation load before saving the filter, so that load reads
			// selectFriend as HomePersonalLoader just stored it.
			new Thread(homeFragment.loadRunnable).start();
			homeFragment.saveFriendFilter(homeFragment.selectFriend);
			break;
		case 3: // 个人信息加载失败
			// On failure the recommendation load still runs; with selectFriend null, every filter
			// is sent empty.
			new Thread(homeFragment.loadRunnable).start();
			break;
		case 4:
			homeFragment.mTitleView.setTitle("首页");
			homeFragment.showMessage("数据加载失败");
			break;
		default:
			homeFragment.mTitleView.setTitle("首页");
			break;
		}
	}
}
