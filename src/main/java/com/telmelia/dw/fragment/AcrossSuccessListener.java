package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class AcrossSuccessListener implements DialogInterface.OnClickListener {

	final AcrossFragment fragment;

	AcrossSuccessListener(AcrossFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(fragment.getActivity(), "成功",Toast.LENGTH_SHORT).show();
		// tag is set before both threads start, so both see the new text. The two runnables then
		// run with no order between them.
		fragment.tag = "觉得你很美，对你一见钟情，并给你送了彩礼！";
		new Thread(fragment.checkRunnable).start();
		new Thread(fragment.refreshRunnable).start();
		dialog.dismiss();
	}
}
