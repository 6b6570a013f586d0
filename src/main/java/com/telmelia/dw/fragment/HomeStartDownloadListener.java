/*
 * Dialog button listener that starts homeFragment.upgradeRunnable on a new thread. Unlike the isUp
 * listener, it shows no progress dialog first.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;

class HomeStartDownloadListener implements DialogInterface.OnClickListener {
	final HomeFragment homeFragment;

	HomeStartDownloadListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		new Thread(homeFragment.upgradeRunnable).start();
	}
}
