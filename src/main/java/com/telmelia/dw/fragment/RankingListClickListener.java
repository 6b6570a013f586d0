/*
 * Starts RankingListActivity from the HomeFragment it was built with whenever a SlideShowView
 * image is clicked.
 */
package com.telmelia.dw.fragment;

import android.content.Intent;
import android.view.View;

import com.telmelia.dw.activity.RankingListActivity;
import com.telmelia.dw.view.SlideShowView;

class RankingListClickListener implements SlideShowView.OnImageClickListener {

	@Override
	public void onImageClick(View v) {
		// Uses the fragment's activity as context, so the fragment must be attached when the click
		// arrives.
		Intent intent = new Intent(homeFragment.getActivity(), RankingListActivity.class);
		homeFragment.startActivity(intent);
	}

	final HomeFragment homeFragment;

	RankingListClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}
}
