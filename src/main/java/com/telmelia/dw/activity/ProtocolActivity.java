/*
 * Shows the user agreement under a title bar and closes itself whenever it is paused. A back press
 * more than two seconds after the previous one finishes the screen with a toast. A second press
 * within two seconds sends the user home and ends the process.
 */
package com.telmelia.dw.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.view.TitleView;

/**
 * 用户协议
 *
 */
public class ProtocolActivity extends Activity {

	private TitleView titleView; // 标题视图
	private long lastBackTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform rejects the window feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 没有标题
		setContentView(R.layout.activity_protocol); // 设置布局
		initViews();
	}

	/**
	 * 初始化标题
	 */
	private void initViews() {
		// 获取标题对象
		titleView = (TitleView) findViewById(R.id.title);
		// 设置标题左按钮
		titleView.setLeftButtonAction("返回", new ProtocolBackListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means leaving this screen never returns to it.
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果是退出键
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackTime starts at 0, so the first press always takes this branch; a press 1500
			// ms after the previous one falls to the exit branch.
			if ((System.currentTimeMillis() - lastBackTime) > 2000) {
				this.finish();
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				// Above API 7 the home screen is opened and the process is ended; older versions
				// restart the package instead.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					// 返回桌面并退出进程
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					System.exit(0);
				} else {
					ActivityManager am = (ActivityManager) 
					getSystemService(ACTIVITY_SERVICE);
				am.restartPackage(getPackageName());
				}
			}
			// Back is consumed here, so the default back handling never runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
