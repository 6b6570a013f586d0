package com.telmelia.dw.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class HomeUpdateCancelListener implements DialogInterface.OnClickListener {
	final HomeFragment homeFragment;

	HomeUpdateCancelListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		// isUp is the version's isUp value set by HomeVersionHandler. Only value 1 shows the
		// horizontal progress dialog and starts upgradeRunnable; otherwise the click does nothing.
		if(homeFragment.isUp == 1){
			// 进度条
			homeFragment.progressDialog = new ProgressDialog(homeFragment.getActivity());
			homeFragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			homeFragment.progressDialog.show();			
			new Thread(homeFragment.upgradeRunnable).start();
		}
	}
}
