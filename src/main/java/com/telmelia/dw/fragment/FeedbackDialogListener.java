/*
 * Validates typed feedback from a dialog's EditText and starts the submission through
 * MineFragment. The text is stored in adviceText before submitAdvice runs, because
 * SubmitFeedbackTask reads that field as its content parameter.
 */
package com.telmelia.dw.fragment;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class FeedbackDialogListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	private final EditText input;

	FeedbackDialogListener(MineFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.adviceText = input.getText() + "";
		// Blank or whitespace-only input, or the literal text "null", shows a "please enter" toast
		// instead of submitting.
		if (fragment.adviceText == null || "null".equals(fragment.adviceText)
				|| fragment.adviceText.trim().length() == 0) {
			Toast.makeText(fragment.getActivity(), "请输入意见", Toast.LENGTH_SHORT).show();
		} else {
			fragment.submitAdvice();
		}
		// The dialog closes in both branches, so an empty entry needs the dialog reopened.
		dialog.dismiss();
	}
}
