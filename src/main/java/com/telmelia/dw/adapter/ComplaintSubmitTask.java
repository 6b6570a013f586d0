/*
 * Background job that files a report against the row user saved in the adapter's pendingUserName,
 * with the current user as complainant, by posting to the complaint endpoint. It runs on its own
 * thread and reports back only through homeHandler, using a success, a failure or a zero what
 * code.
 */
package com.telmelia.dw.adapter;

import android.os.Message;

import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ComplaintSubmitTask implements Runnable {
    final HomeAdapter adapter;

    ComplaintSubmitTask(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Message msgHandler = new Message();
        try {
            List<NameValuePair> listParams = new ArrayList<NameValuePair>();
            listParams.add(new BasicNameValuePair("userName", adapter.pendingUserName));
            listParams.add(new BasicNameValuePair("complaintName", adapter.userData.getCurrentUserName()));
            listParams.add(new BasicNameValuePair("content", "举报"));
            listParams.add(new BasicNameValuePair("status", "0"));
            String result = HttpConnectUtil.connect(URLConstantUtil.URLComplaintGet, listParams);

            // Any response containing "true" anywhere counts as success; a null or any other
            // response maps to the failed code.
            if (result != null && result.indexOf("true") > -1) {
                msgHandler.what = HomeAdapter.COMPLAINT_SUCCESS;
            } else {
                msgHandler.what = HomeAdapter.COMPLAINT_FAILED;
            }
            adapter.homeHandler.sendMessage(msgHandler);

        } catch (Throwable t) {
            t.printStackTrace();
            // Any throwable still sends exactly one message, with what 0, so the handler hears
            // back even on error.
            msgHandler.what = 0;
            adapter.homeHandler.sendMessage(msgHandler);
        }
    }

}
