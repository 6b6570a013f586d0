/*
 * Gson type token for a page of RankingList entries; subclassing TypeToken keeps the generic type
 * readable through getType.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.RankingList;

class RankingListPageType extends TypeToken<PageBean<RankingList>> {

    final RankingListFetcher fetcher;

    RankingListPageType(RankingListFetcher fetcher) {
        super();
        this.fetcher = fetcher;
    }
}
