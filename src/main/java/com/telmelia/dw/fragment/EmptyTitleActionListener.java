/*
 * Right title-button listener for HomeFragment whose click does nothing; the stored fragment is
 * not used.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class EmptyTitleActionListener implements TitleView.RightClickListener {
    @Override
	public void onRightClick(View v) {
		
    }
	
	final HomeFragment homeFragment;
	
	EmptyTitleActionListener(HomeFragment homeFragment){
		this.homeFragment = homeFragment;
	}
}
