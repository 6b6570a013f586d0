/*
 * Handles pull-to-refresh on the home screen by raising currentPage and starting LoadTask. How
 * many pages a user can reach depends on their level role.
 */
package com.telmelia.dw.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 首页推荐下拉刷新事件监听
 *
 */
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> { 
	final HomeFragment homeFragment;

	HomeRefreshListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		try{
			// 等级为2或3的用户可加载全部分页
			String level = homeFragment.userData.getUserInfo().getLevelRole()+"";
			if("2".equals(level) || "3".equals(level)){
				// 加载下一页数据
				if (homeFragment.currentPage < homeFragment.totalPages) {
					homeFragment.currentPage = homeFragment.currentPage + 1;
					homeFragment.new LoadTask().execute();
				} else {
					homeFragment.mPullToRefreshView.onRefreshComplete();
				}
			}else {
				// 其他用户只能再加载一页
				if(homeFragment.currentPage < homeFragment.totalPages && homeFragment.currentPage < 1){
					homeFragment.currentPage = homeFragment.currentPage + 1;
					homeFragment.new LoadTask().execute();
				}else{
					homeFragment.showVipRecommendDialog();
					homeFragment.mPullToRefreshView.onRefreshComplete();
				}
			}
		}catch(Exception e){
			// A missing userInfo or any other error still stops the refresh indicator, so it does
			// not keep spinning.
			e.printStackTrace();
			homeFragment.mPullToRefreshView.onRefreshComplete();
		}
	}
}
