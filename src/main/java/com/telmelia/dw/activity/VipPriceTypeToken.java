/*
 * Gives Gson the PageBean<PriceList> target type for VipPriceLoadTask, and stores the task
 * reference it is built with.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.PriceList;

/**
 * 价格类型解析
 */
class VipPriceTypeToken extends TypeToken<PageBean<PriceList>> {

    final VipPriceLoadTask task;

    VipPriceTypeToken(VipPriceLoadTask vipPriceLoadTask) {
        this.task = vipPriceLoadTask;
    }
}
