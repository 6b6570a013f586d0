package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

class AcrossCommentDialogListener implements DialogInterface.OnClickListener {
	final AcrossFragment acrossFragment;
	private final EditText editText;

	AcrossCommentDialogListener(AcrossFragment acrossFragment,EditText editText) {
		this.acrossFragment = acrossFragment;
		this.editText = editText;
	}

	/**
	 * The talk content must be set before both threads start, because they use it as the message body. An
	 * empty field gives empty content.
	 */
	public void onClick(DialogInterface dialog, int which) {
		acrossFragment.talkContent = editText.getText()+"";
			new Thread(acrossFragment.sendTalkRunnable).start();
			new Thread(acrossFragment.updateTalkRunnable).start();
	}
	
}
