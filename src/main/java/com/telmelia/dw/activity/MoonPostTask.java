/*
 * Posts a new 说说 entry made of the activity's userId, sent as userName, and its content. It
 * reports to MoonActivity.handler with what 1 on success and 0 otherwise, and MoonResultHandler
 * turns that into a toast.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 说说发表任务
 * @ClassName: MoonPostTask  
 * @Description: 说说发表任务
 * 
 */
class MoonPostTask implements Runnable {
	
	final MoonActivity activity;
	
	MoonPostTask(MoonActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void run() {
	    Message msg = new Message();
	    try{
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userName",activity.userId));
            params.add(new BasicNameValuePair("content",activity.content));
            String respStr = HttpConnectUtil.connect(URLConstantUtil.URLDynamicAdd, params);
            // Success is any non-null response that contains the text "true" anywhere:
            // {"result":true} gives 1, while a null body or any other body gives 0.
            if ((null != respStr) && (respStr.indexOf("true") > -1)) {
                msg.what = 1;
            } else {
                msg.what = 0;
            }
            activity.handler.sendMessage(msg);  
	     }catch(Exception e){
            msg.what = 0;
            activity.handler.sendMessage(msg);  
            e.printStackTrace();
	    }
	}
}
