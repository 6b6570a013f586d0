/*
 * Downloads the apk at URLIMG plus HomeFragment's version address into DivorcedWoman.apk on
 * external storage and hands it to the package installer. Toasts are posted with runOnUiThread, so
 * run() can execute off the main thread. After a download attempt it sends what 2 to
 * homeFragment.checkHandler, and what 3 if anything throws. With storage unmounted it only shows a
 * toast and sends nothing.
 */
package com.telmelia.dw.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.io.File;

class ApkDownloadTask implements Runnable {

	@Override
	public void run() {
		File outFile = new File(Environment.getExternalStorageDirectory(),
				"DivorcedWoman.apk");
		Message message = new Message();
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File apk = HttpConnectUtil.getApk(URLConstantUtil.URLIMG
						+ homeFragment.version.getAddress(), outFile.getAbsolutePath());
				// The installer opens only for a non-null file that
				// DownloadApkTask.isSignedLikeThisApp accepts; otherwise a failure toast is shown.
				if (apk != null && DownloadApkTask.isSignedLikeThisApp(homeFragment.getActivity(), apk)) {
					Intent intent = new Intent();
					// 执行动作
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setDataAndType(Uri.fromFile(apk),
							"application/vnd.android.package-archive");
					homeFragment.startActivity(intent);
				} else {
					homeFragment.getActivity().runOnUiThread(() -> Toast.makeText(homeFragment.getActivity(), "下载失败", Toast.LENGTH_SHORT).show());
				}
				message.what = 2;
				homeFragment.checkHandler.sendMessage(message);
			} else {
				homeFragment.getActivity().runOnUiThread(() -> Toast.makeText(homeFragment.getActivity(), "sd卡不可用", Toast.LENGTH_SHORT).show());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			message.what = 3;
			homeFragment.checkHandler.sendMessage(message);
		}
	}

	final HomeFragment homeFragment;

	ApkDownloadTask(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}
}
