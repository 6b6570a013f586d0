package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageTalkBean;
import com.telmelia.dw.model.TalkMap;

/**
 * Subclassing keeps PageTalkBean<TalkMap> available at runtime for Gson.
 */
class TalkPageTypeToken extends TypeToken<PageTalkBean<TalkMap>> {

	final LoadTalkListTask loader;

	TalkPageTypeToken(LoadTalkListTask loader) {
		this.loader = loader;
	}
}
