package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class AcrossPraiseConfirmListener implements DialogInterface.OnClickListener {
	final AcrossFragment acrossFragment;

	AcrossPraiseConfirmListener(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	/**
	 * The toast appears before any request runs. The fixed praise text goes into tag, then the
	 * same two threads as the comment dialog start.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(acrossFragment.getActivity(), "成功", Toast.LENGTH_SHORT).show();
		acrossFragment.tag = "觉得你很赞，给你点个赞！";
		new Thread(acrossFragment.checkRunnable).start();
		new Thread(acrossFragment.refreshRunnable).start();
		dialog.dismiss();
	}
}
