/*
 * Shows a dialog with the brief text of the tapped dynamics entry.
 */
package com.telmelia.dw.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

/**
 * 点击列表事件
 * */
class DynamicItemClickListener implements OnItemClickListener {

	final DynamicActivity owner;

	DynamicItemClickListener(DynamicActivity activity) {
		owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) owner.adapter.getItem(position-1);
		// Appending an empty string turns the value into text, so a missing tv_ml_brief key shows
		// as "null".
		owner.showMoodDialog(item.get("tv_ml_brief") + "");
	}
}
