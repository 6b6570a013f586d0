/*
 * Gson type token for a page of PriceList entries; subclassing TypeToken keeps the full generic
 * type available through getType at runtime.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.PriceList;

class PersonalTPayPriceListType extends TypeToken<PageBean<PriceList>> {

    final PersonalTPayPriceFetcher fetcher;

    PersonalTPayPriceListType(PersonalTPayPriceFetcher fetcher) {
        super();
        this.fetcher = fetcher;
    }
}
