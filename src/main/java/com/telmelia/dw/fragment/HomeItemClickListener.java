/*
 * Opens a visitor profile when a home list row is tapped. It reads the row's HashMap from the
 * list, copies its fields into the Intent as strings, turns the numeric degree code into a label,
 * and starts VisitorActivity with come set to IntentConUtil.HF.
 */
package com.telmelia.dw.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telmelia.dw.activity.VisitorActivity;
import com.telmelia.dw.util.IntentConUtil;

import java.util.HashMap;

/**
 * ListView每条记录点击事件监听
 * 
 * 
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	HomeItemClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try {
			// The cast assumes the list's adapter supplies HashMap<String, Object> rows; any other
			// item type throws and ends in the catch.
			HashMap<String, Object> model = (HashMap<String, Object>) homeFragment.mContentView.getItemAtPosition(position);
			Intent intent = new Intent(homeFragment.getActivity(), VisitorActivity.class);
			intent.putExtra("come", IntentConUtil.HF);
			// Appending "" turns a missing key into the text "null" rather than a null extra.
			intent.putExtra("nickName", model.get("tv_nikename") + "");
			intent.putExtra("userName", model.get("userName") + "");
			intent.putExtra("brief", model.get("tv_brief") + "");
			intent.putExtra("headPicture", model.get("iv_headpic") + "");
			intent.putExtra("age", model.get("tv_age") + "");
			intent.putExtra("height", model.get("tv_height") + "");
			intent.putExtra("havechild", model.get("tv_havechild") + "");
			intent.putExtra("weight", model.get("weight") + "");
			intent.putExtra("bloodGroup", model.get("bloodGroup") + "");
			intent.putExtra("nowStatus", model.get("nowStatus") + "");
			intent.putExtra("nation", model.get("nation") + "");
			String degree = model.get("tv_degree") + "";
			// Codes "0" to "5" map to labels from 专科以下 up to 博士以上. Any other value, including
			// "null" from a missing key, falls through to 专科以下, the same as "0".
			if ("0".equals(degree)) {
				intent.putExtra("degree", "专科以下");
			} else if ("1".equals(degree)) {
				intent.putExtra("degree", "专科");
			} else if ("2".equals(degree)) {
				intent.putExtra("degree", "本科");
			} else if ("3".equals(degree)) {
				intent.putExtra("degree", "硕士");
			} else if ("4".equals(degree)) {
				intent.putExtra("degree", "博士");
			} else if ("5".equals(degree)) {
				intent.putExtra("degree", "博士以上");
			} else {
				intent.putExtra("degree", "专科以下");
			}
			homeFragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
