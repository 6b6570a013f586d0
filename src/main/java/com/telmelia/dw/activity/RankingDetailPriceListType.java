/*
 * Gson type token for a page of ranking PriceList entries; subclassing TypeToken keeps the generic
 * type readable through getType.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.PriceList;

class RankingDetailPriceListType extends TypeToken<PageBean<PriceList>> {

	final RankingDetailPriceFetcher fetcher;

	RankingDetailPriceListType(RankingDetailPriceFetcher fetcher) {
        super();
        this.fetcher = fetcher;
    }
}
