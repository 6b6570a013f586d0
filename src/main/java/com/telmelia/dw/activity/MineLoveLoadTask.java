/*
 * Fetches one page of the user's collects from the server and reports the outcome to
 * MineLoveActivity.mainHandler. It reads pageIndex and userData from the activity. On success it
 * writes collects and pageCount back before sending what 1. It sends what 0 when nothing parses or
 * when anything is thrown, so MineLoveHandler hears back on success and on failure alike.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.Collect;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 收藏数据读取异步任务
 * @ClassName: MineLoveLoadTask  
 * @Description: 收藏数据读取异步任务类
 * 
 */
class MineLoveLoadTask implements Runnable {
	
	final MineLoveActivity activity;

    MineLoveLoadTask(MineLoveActivity aActivity){  
        activity = aActivity;  
    }  
    @Override  
    public void run() {  
       Message msg = new Message();  
       
       try{  
            List<NameValuePair> params = new ArrayList<NameValuePair>();  
            params.add(new BasicNameValuePair("page", activity.pageIndex+""));  
            params.add(new BasicNameValuePair("userName",activity.userData.getUserName()));  
            // status is sent as the constant "0" on every request; only page changes from one page
            // to the next.
            params.add(new BasicNameValuePair("status","0")); 
            String respStr = HttpConnectUtil.connect(URLConstantUtil.URLMineLoveGet, params);                          
            // Gson returns null for a null response, which lands in the what 0 branch rather than
            // throwing.
            PageBean<Collect> pageBean = new Gson().fromJson(respStr, new CollectPageTypeToken(this).getType());  
            if(pageBean != null) {  
                activity.collects = pageBean.getPage();  
                activity.pageCount = pageBean.getTotalPages();  
                msg.what = 1;  
            } else {  
                msg.what = 0;  
            }  
            activity.mainHandler.sendMessage(msg);  
        } catch(Throwable e){  
            e.printStackTrace();  
            msg.what = 0;  
            activity.mainHandler.sendMessage(msg);  
        }  
    }  
}
