/*
 * Handles the version-check result on the UI thread, first closing any check dialog. what 0 shows
 * a toast. what 1 compares the server's version name with the running one as floats and shows the
 * upgrade dialog only when the server's is higher.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.model.Version;

class HomeVersionHandler extends Handler {
	final HomeFragment homeFragment;

	HomeVersionHandler(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void handleMessage(Message msg) {
		if (homeFragment.checkDialog != null) {
			homeFragment.checkDialog.dismiss();
		}
		switch (msg.what) {
		case 0:// 无新版本
			Toast.makeText(homeFragment.getActivity(), "暂无新版本",Toast.LENGTH_SHORT).show();
			break;
		case 1:// 有新版本
			// 比较服务器返回的版本与当前运行的版本
			try {
				// When obj is null, any version stored earlier in homeFragment.version is compared
				// instead.
				if (msg.obj != null) {
					homeFragment.version = (Version) msg.obj;
				}
				if (homeFragment.version != null && homeFragment.version.getName() != null
						&& Float.parseFloat(homeFragment.version.getName()) > Float.parseFloat(homeFragment.getVersionName())) {
					homeFragment.showUpgradeDialog();
					// HomeUpdateCancelListener reads isUp when the upgrade dialog is
					// clicked.
					homeFragment.isUp = homeFragment.version.getIsUp();
				} 
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// Any other what value only closes the check dialog.
			break;
		}
	}
}
