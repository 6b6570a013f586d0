/*
 * Loads the VIP price list on a worker thread. It posts pageIndex with a contextFlag of Vip to the
 * price-list URL, parses the reply as PageBean<PriceList> through VipPriceTypeToken, and stores
 * the page and total page count on VipActivity. It then sends what 1 to VipPriceHandler, which
 * fills the duration buttons from priceList. A null parse result or any Throwable sends what 0 and
 * leaves priceList as it was.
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
 * 请求价格线程 page, contextFlag(Vip)
 */
class VipPriceLoadTask implements Runnable {

    final VipActivity activity;

    VipPriceLoadTask(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The page parameter comes from pageIndex. contextFlag is fixed to "Vip" for every
            // request.
            nameValuePairs.add(new BasicNameValuePair("page", activity.pageIndex + ""));
            nameValuePairs.add(new BasicNameValuePair("contextFlag", "Vip"));
            String resultStr = HttpConnectUtil.connect(URLConstantUtil.URLPriceListGet, nameValuePairs);
            Gson gs = new Gson();
            java.lang.reflect.Type type = new VipPriceTypeToken(this).getType();
            // The TypeToken subclass keeps the PriceList element type. A plain PageBean.class
            // would let Gson build generic maps instead of PriceList objects.
            PageBean<PriceList> pageBean = gs.fromJson(resultStr, type);
            if (pageBean != null) {
                activity.priceList = pageBean.getPage();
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
