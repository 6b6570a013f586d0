/*
 * Each click starts fragment.upgradeTask on a brand-new thread, so repeated clicks start repeated
 * runs; the dialog is not dismissed here.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;

class StartDownloadListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	StartDownloadListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(fragment.upgradeTask).start();
	}
}
