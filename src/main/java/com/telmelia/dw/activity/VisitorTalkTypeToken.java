package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageTalkBean;
import com.telmelia.dw.model.Talk;

/**
 * Subclassing TypeToken keeps PageTalkBean<Talk> visible to Gson despite erasure.
 */
class VisitorTalkTypeToken extends TypeToken<PageTalkBean<Talk>> {

	final ChatTalkLoadTask owner;

	VisitorTalkTypeToken(ChatTalkLoadTask task) {
		owner = task;
	}
}
