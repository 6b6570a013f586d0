package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class AcrossGiftConfirmListener implements DialogInterface.OnClickListener {

	final AcrossFragment fragment;

	AcrossGiftConfirmListener(AcrossFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(fragment.getActivity(), "成功",Toast.LENGTH_SHORT).show();
		// talkContent is set before both threads start, so both see the new text. The two runnables then
		// run with no order between them.
		fragment.talkContent = "觉得你很美，对你一见钟情，并给你送了彩礼！";
		new Thread(fragment.sendTalkRunnable).start();
		new Thread(fragment.updateTalkRunnable).start();
		dialog.dismiss();
	}
}
