/*
 * Opens VisitorActivity for the tapped collect and closes the list screen; the come extra
 * MineLoveA makes VisitorActivity load that profile by userName.
 */
package com.telmelia.dw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telmelia.dw.util.IntentConUtil;

import java.util.HashMap;

class MineLoveItemClickListener implements AdapterView.OnItemClickListener{
	
	final MineLoveActivity activity;
	
	MineLoveItemClickListener(MineLoveActivity aActivity) {
		activity = aActivity;
	}

    @Override  
    public void onItemClick(AdapterView<?> parent, View view, int position,  
            long id) {  
        //跳转到访客资料界面  
        @SuppressWarnings("unchecked")  
        HashMap<String, Object> map = (HashMap<String, Object>) activity.adapter.getItem(position-1);  
        // The map was taken from adapter item position minus one, so the row at position 1 opens
        // item 0; a missing userName entry is sent as the text "null".
        Intent intent = new Intent(activity,VisitorActivity.class);  
        intent.putExtra("come", IntentConUtil.MineLoveA);  
        intent.putExtra("userName", map.get("userName")+"");  
        activity.startActivity(intent); 
        activity.finish();
    }  
}
