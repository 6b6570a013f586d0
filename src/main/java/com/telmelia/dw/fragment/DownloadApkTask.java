/*
 * Closes the clicked dialog and takes no other action, whichever button index arrives in which.
 */
package com.telmelia.dw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.io.File;
import java.util.Arrays;

class DownloadApkTask implements Runnable {

	final MineFragment fragment;

	DownloadApkTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		File baseDir = Environment.getExternalStorageDirectory();
		// The APK is written to a fixed name in the external storage root, so each run overwrites
		// the previous download.
		File tmpFile = new File(baseDir, "DivorcedWoman.apk");
		Message msg = new Message();
		try {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File apk = HttpConnectUtil.getApk(URLConstantUtil.URLIMG
						+ fragment.latestVersion.getAddress(), tmpFile.getAbsolutePath());
				// A null file or a failed signature check shows the failure toast instead of
				// opening the installer.
				if (apk != null && isSignedLikeThisApp(fragment.getActivity(), apk)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setDataAndType(Uri.fromFile(apk),
							"application/vnd.android.package-archive");
					fragment.startActivity(intent);
				} else {
					// Toasts are posted through runOnUiThread because run() executes off the main
					// thread.
					fragment.getActivity().runOnUiThread(() -> Toast.makeText(fragment.getActivity(), "下载失败", Toast.LENGTH_SHORT).show());
				}
				// Code 2 is sent whether or not the install screen opened.
				msg.what = 2;
				fragment.checkHandler.sendMessage(msg);
			} else {
				fragment.getActivity().runOnUiThread(() -> Toast.makeText(fragment.getActivity(), "sd卡不可用", Toast.LENGTH_SHORT).show());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = 3;
			fragment.checkHandler.sendMessage(msg);
		}
	}

	/**
	 * Returns true only when the archive parses, carries the running app's package name and has at
	 * least one signature. Its signature array must also equal, element by element, the one of the
	 * installed package. A missing installed package returns false.
	 */
	static boolean isSignedLikeThisApp(Activity activity, File apk) {
		try {
			PackageManager pm = activity.getPackageManager();
			String packageName = activity.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return archive != null && packageName.equals(archive.packageName)
					&& archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
