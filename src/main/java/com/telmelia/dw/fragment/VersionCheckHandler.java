/*
 * Shows the version-check result on the main thread and may offer an upgrade. Any message first
 * closes checkDialog. Code 1 compares the server version name with the app's own version name as
 * floats. Codes other than 0 and 1 only close the dialog.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.model.Version;

class VersionCheckHandler extends Handler {

	final MineFragment fragment;

	VersionCheckHandler(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.checkDialog != null) {
			fragment.checkDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(fragment.getActivity(), "暂无新版本", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			try {
				if (msg.obj != null) {
					// A null obj keeps any Version stored earlier in latestVersion.
					fragment.latestVersion = (Version) msg.obj;
				}
				if (fragment.latestVersion != null && fragment.latestVersion.getName() != null) {
					// Names are compared numerically, so "1.2" against an installed "1.1" opens
					// the upgrade dialog. A non-numeric name throws and is caught below.
					if (Float.parseFloat(fragment.latestVersion.getName()) > Float.parseFloat(fragment.getVersionName())) {
						fragment.showUpgradeDialog();
						// isUp is read later by UpdateCancelListener when the user
						// confirms.
						fragment.isUp = fragment.latestVersion.getIsUp();
					} else {
						Toast.makeText(fragment.getActivity(), "暂无新版本", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
