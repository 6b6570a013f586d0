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
	 * The tag must be set before both threads start, because they use it as the message body. An
	 * empty field gives an empty tag.
	 */
	public void onClick(DialogInterface dialog, int which) {
		acrossFragment.tag = editText.getText()+"";
			new Thread(acrossFragment.checkRunnable).start();
			new Thread(acrossFragment.refreshRunnable).start();
	}
	
}
