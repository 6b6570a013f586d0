/*
 * Applies conversation-load results on the main thread using fields that the worker set on
 * MessageFragment. Every code resets the title to "消息". Code 1 binds talkList into the adapter,
 * code 0 can show the empty-list dialog, and code 2 shows a load-failure message.
 */
package com.telmelia.dw.fragment;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.adapter.TalkListAdapter;

class MessageListHandler extends Handler {

	final MessageFragment fragment;

	MessageListHandler(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			try {
				fragment.mTitle.setTitle("消息");
				// The empty dialog appears only for a null list or an empty first page (pageIndex
				// 0); an empty later page shows nothing.
				if (fragment.talkList == null || (fragment.talkList.size() == 0 && fragment.pageIndex == 0)) {
					fragment.showEmptyDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				fragment.mTitle.setTitle("消息");
				if (fragment.talkList == null || (fragment.talkList.size() == 0 && fragment.pageIndex == 0)) {
					fragment.showEmptyDialog();
				}
				// The adapter is created once and reused; later loads replace its items through
				// fillItems.
				if (fragment.mAdapter == null) {
					fragment.mAdapter = new TalkListAdapter(fragment.getView().getContext(), fragment.talkList);
				}
				fragment.mContent.setAdapter(fragment.mAdapter);
				System.out.println("li.size()=" + fragment.talkList.size());
				// fillItems receives the current page, and notifyDataSetChanged then redraws the
				// list.
				fragment.mAdapter.fillItems(fragment.talkList);
				fragment.mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			fragment.mTitle.setTitle("消息");
			fragment.showMessage("数据加载失败");
			break;
		default:
			fragment.mTitle.setTitle("消息");
			break;
		}
	}
}
