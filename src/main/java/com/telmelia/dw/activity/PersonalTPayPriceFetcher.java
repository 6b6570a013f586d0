/*
 * Fetches the personal-pay price list from the price-list endpoint and parses it with Gson into a
 * page of PriceList entries. It stores the entries and the total page count on the activity. It
 * then signals the activity's handler with what 1 when a page was parsed, and with 0 when the page
 * is null or any Throwable occurs.
 */
package com.telmelia.dw.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.PriceList;
import com.telmelia.dw.util.HttpConnectUtil;
import com.telmelia.dw.util.URLConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求服务器获得约我支付价格
 *
 */
class PersonalTPayPriceFetcher implements Runnable {

    final PersonalTPayActivity activity;

    PersonalTPayPriceFetcher(PersonalTPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The pageIndex value is sent as the page number; contextFlag is Person here
            // and RankList in the ranking screen.
            params.add(new BasicNameValuePair("page", activity.pageIndex + ""));
            params.add(new BasicNameValuePair("contextFlag", "Person"));
            String jsonString = HttpConnectUtil.connect(URLConstantUtil.URLPriceListGet, params);
            Gson gson = new Gson();
            // The PersonalTPayPriceListType token carries the generic PageBean<PriceList> type,
            // which erasure would otherwise drop. Gson returns null for a null reply, and that
            // leads to what 0.
            PageBean<PriceList> page = gson.fromJson(jsonString, new PersonalTPayPriceListType(this).getType());
            if (page != null) {
                // Both fields are written before sendMessage, so the handler already sees the new
                // list when message 1 arrives.
                activity.priceList = page.getPage();
                activity.pageCount = page.getTotalPages();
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
