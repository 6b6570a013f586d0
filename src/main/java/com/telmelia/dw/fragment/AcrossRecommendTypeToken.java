/*
 * Passes Gson the generic type PageBean<UserInfo> for parsing across-page recommendations; the
 * loader it holds plays no part in that type.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageBean;
import com.telmelia.dw.model.UserInfo;

class AcrossRecommendTypeToken extends TypeToken<PageBean<UserInfo>> {
	final AcrossRecommendLoader acrossRecommendLoader;

	AcrossRecommendTypeToken(AcrossRecommendLoader acrossRecommendLoader) {
		this.acrossRecommendLoader = acrossRecommendLoader;
	}
}
