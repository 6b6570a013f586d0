/*
 * Logs the user out, finishes the host activity, and then ends the whole process with
 * System.exit(0).
 */
package com.telmelia.dw.fragment;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final MineFragment fragment;

	ExitClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.logout();
		fragment.getActivity().finish();
		System.exit(0);
	}
}
