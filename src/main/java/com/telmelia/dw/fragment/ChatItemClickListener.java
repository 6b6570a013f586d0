/*
 * Opens a chat screen for the tapped conversation row. The row's HashMap is read from the
 * fragment's adapter and marked read there. Its nickname, user and talk names, pictures and flag
 * go into the Intent as string extras before ChatActivity starts.
 */
package com.telmelia.dw.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telmelia.dw.activity.ChatActivity;
import com.telmelia.dw.util.IntentConUtil;

import java.util.HashMap;

class ChatItemClickListener implements AdapterView.OnItemClickListener {

	final MessageFragment fragment;

	ChatItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> m = (HashMap<String, Object>) fragment.mAdapter.getItem(position - 1);
			System.out.println("--" + m.get("tv_m_nikename"));
			fragment.mAdapter.markRead(position - 1);
			Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
			intent.putExtra("come",IntentConUtil.MEF);
			// String concatenation turns a missing key into the text "null" rather than a null
			// extra, so every extra read by ChatActivity is a non-null String.
			intent.putExtra("nickName", m.get("tv_m_nikename") + "");
			intent.putExtra("userName", m.get("userName") + "");
			intent.putExtra("talkName", m.get("talkName") + "");
			intent.putExtra("userPicture", m.get("userPicture") + "");
			intent.putExtra("talkPicture", m.get("talkPicture") + "");
			intent.putExtra("flag", m.get("flag") + "");
			fragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
