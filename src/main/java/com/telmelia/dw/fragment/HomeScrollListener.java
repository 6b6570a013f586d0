/*
 * Tracks the home list's scroll position. onScroll keeps lastItem at the index of the last visible
 * row, which HomeMessageHandler uses to restore the position after new data. onScrollStateChanged
 * only logs.
 */
package com.telmelia.dw.fragment;

import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener{
	final HomeFragment homeFragment;

	HomeScrollListener(HomeFragment homeFragment){
		this.homeFragment = homeFragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("scrollState=="+scrollState);
		if (scrollState == SCROLL_STATE_IDLE) {// 当不滚动时 
            // 判断是否滚动到底部 
            if (view.getLastVisiblePosition() == view.getCount() - 1) { 
            	System.out.println("到底部");
            }
        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		System.out.println("firstVisibleItem="+firstVisibleItem+" visibleItemCount="+visibleItemCount+" totalItemCount="+totalItemCount+" lastItem="+homeFragment.lastItem);
		// 设置最后一条位置
		homeFragment.lastItem = firstVisibleItem+(visibleItemCount - 1);
	}
}
