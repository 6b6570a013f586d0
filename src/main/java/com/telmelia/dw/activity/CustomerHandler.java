/*
 * Applies a visitor-record load on the main thread. Every code resets the title, and only code 1
 * shows owner.visitors in the list.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.adapter.VisitorAdapter;

/**
 * 来访记录
 * */
class CustomerHandler extends Handler {

	final CustomerActivity owner;

	CustomerHandler(CustomerActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	switch (msg.what) {
    		case 1: //————————————获取成功
    			owner.titleView.setTitle("来访纪录");
    			// The adapter is created on the first successful load and kept on the activity, so
    			// later loads reuse it.
    			if (owner.adapter == null)
    				owner.adapter = new VisitorAdapter(owner, owner.visitors);
    			owner.listView.setAdapter(owner.adapter);
    			// Rows are rebuilt from the list the loader just stored, and then the list view is
    			// told to redraw.
    			owner.adapter.buildItems(owner.visitors);
    			owner.adapter.notifyDataSetChanged();
    			break;
    		case 0://————————————获取失败
    		default://————————————获取失败
    			owner.titleView.setTitle("来访纪录");
    			break;
    	}
    }
}
