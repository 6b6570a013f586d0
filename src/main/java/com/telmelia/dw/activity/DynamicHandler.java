/*
 * Applies a dynamics-page load on the main thread. Every code resets the title, and only code 1
 * shows owner.moons.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.adapter.MoonAdapter;

class DynamicHandler extends Handler {

	final DynamicActivity owner;

	DynamicHandler(DynamicActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// ————————————获取失败
		default:// ————————————获取失败
			owner.titleView.setTitle("我的动态");
			break;
		case 1:// ————————————获取成功
			owner.titleView.setTitle("我的动态");
			// The MoonAdapter is created once and reused on later loads.
			if (owner.adapter == null)
				owner.adapter = new MoonAdapter(owner, owner.moons);
			owner.listView.setAdapter(owner.adapter);
			// Rows are rebuilt from the list the loader stored, and then the list view is told to
			// redraw.
			owner.adapter.buildItems(owner.moons);
			owner.adapter.notifyDataSetChanged();
			break;
		}
	}
}
