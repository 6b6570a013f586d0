package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class AcrossPraiseConfirmListener implements DialogInterface.OnClickListener {
	final AcrossFragment acrossFragment;

	AcrossPraiseConfirmListener(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	/**
	 * The toast appears before any request runs. The fixed praise text goes into talkContent, then the
	 * same two threads as the comment dialog start.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(acrossFragment.getActivity(), "成功", Toast.LENGTH_SHORT).show();
		acrossFragment.talkContent = "觉得你很赞，给你点个赞！";
		new Thread(acrossFragment.sendTalkRunnable).start();
		new Thread(acrossFragment.updateTalkRunnable).start();
		dialog.dismiss();
	}
}
