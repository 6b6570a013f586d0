/*
 * Passes Gson the generic type PageBean<UserInfo> for parsing home recommendation pages; the
 * loader it holds plays no part in that type.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.UserInfo;

class HomeRecommendTypeToken extends TypeToken<PageBean<UserInfo>> {
	final HomeRecommendLoader homeRecommendLoader;

	HomeRecommendTypeToken(HomeRecommendLoader homeRecommendLoader) {
		this.homeRecommendLoader = homeRecommendLoader;
	}
}
