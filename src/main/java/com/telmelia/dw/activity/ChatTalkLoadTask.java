/*
 * Fetches one page of a conversation on a worker thread and hands the result to ChatActivity's
 * handler. It posts pageIndex, userName and talkName to the talk-get URL and parses the reply with
 * Gson into a PageTalkBean. On success it stores the page items in activity.talks and the total in
 * activity.pageCount, then sends the message. Both fields are assigned before sendMessage, so the
 * handler that receives what 1 already sees the new values.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PageTalkBean;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求对话线程
 */
class ChatTalkLoadTask implements Runnable {

    final ChatActivity activity;

    ChatTalkLoadTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The page number comes from pageIndex. userName and talkName select the conversation.
            nameValuePairs.add(new BasicNameValuePair("page", activity.pageIndex + ""));
            nameValuePairs.add(new BasicNameValuePair("userName", activity.userName));
            nameValuePairs.add(new BasicNameValuePair("talkName", activity.talkName));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLTalkGet, nameValuePairs);
            Gson gs = new Gson();
            // Gson needs a TypeToken subclass to get the full target type, because a plain class
            // literal carries no generic type information.
            java.lang.reflect.Type type = new ChatTalkTypeToken(this).getType();
            // Gson returns null for a null or empty reply string, and that null takes the what 0
            // branch below.
            PageTalkBean pageBean = gs.fromJson(resultStr, type);
            // A null result or any Throwable sends what 0 and leaves talkList and pageCount
            // unchanged.
            if (pageBean != null) {
                activity.talks = pageBean.getPage();
                activity.pageCount = pageBean.getTotalPages();
                msg.what = 1;
            } else {
                msg.what = 0;
            }
            activity.handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
    }
}
