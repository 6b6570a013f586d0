/*
 * Applies MineLoveLoadTask results to MineLoveActivity. what 1 means collects and pageCount were
 * just filled; any other value only resets the title.
 */
package com.telmelia.dw.activity;

import android.os.Handler;
import android.os.Message;

import com.telmelia.dw.adapter.CollectListAdapter;

/**
 * 我的收藏异步消息处理器
 * @ClassName: MineLoveHandler  
 * @Description: 我的收藏异步消息处理器
 * 
 */
class MineLoveHandler extends Handler {
	
	final MineLoveActivity activity;
	
	MineLoveHandler(MineLoveActivity aActivity) {
		activity = aActivity;
	}

    @Override  
    public void handleMessage(Message msg) {  
        super.handleMessage(msg);  
        switch(msg.what){  
            case 1:  
                activity.titleView.setTitle("我的收藏");  
                // The adapter is built once, from the first collects list. Later loads reuse it:
                // fillItems passes it the new list, then notifyDataSetChanged redraws the rows.
                if(activity.adapter == null){  
                    activity.adapter = new CollectListAdapter(activity, activity.collects);  
                }  
                activity.listView.setAdapter(activity.adapter);  
                activity.adapter.fillItems(activity.collects);  
                activity.adapter.notifyDataSetChanged();  
                break;  
            default:  
                activity.titleView.setTitle("我的收藏");  
                break;  
        }  
  
    }  
}
