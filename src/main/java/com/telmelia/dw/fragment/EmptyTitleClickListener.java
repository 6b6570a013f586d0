/*
 * Left title-button listener for HomeFragment with an empty onClick; the fragment reference goes
 * unused.
 */
package com.telmelia.dw.fragment;

import android.view.View;

import com.telmelia.dw.view.TitleView;

class EmptyTitleClickListener implements TitleView.LeftClickListener {
    @Override
	public void onClick(View view) {
		
    }
	
	final HomeFragment homeFragment;
	
	EmptyTitleClickListener(HomeFragment homeFragment){
		this.homeFragment = homeFragment;
	}
}
