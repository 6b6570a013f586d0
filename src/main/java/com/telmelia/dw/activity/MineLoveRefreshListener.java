/*
 * On pull-to-refresh, stamps the list header with the current date and time as its last-updated
 * label, then starts the activity's LoadTask.
 */
package com.telmelia.dw.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MineLoveRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	final MineLoveActivity activity;
	
	MineLoveRefreshListener(MineLoveActivity aActivity) {
		activity = aActivity;
	}

	@Override  
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {  
        // The flags ask for both date and time, with month and weekday names abbreviated.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),  
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);  
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);  
        activity.new LoadTask().execute();  
    }  
}
