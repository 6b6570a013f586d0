/*
 * Receives messages for the across fragment but only hands each one to the base Handler, which
 * does nothing with it.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;

class AcrossMessageHandler extends Handler {
	final AcrossFragment acrossFragment;

	AcrossMessageHandler(AcrossFragment acrossFragment) {
		this.acrossFragment = acrossFragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
