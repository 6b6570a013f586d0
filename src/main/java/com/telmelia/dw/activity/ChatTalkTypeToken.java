/*
 * Captures PageTalkBean<Talk> as a full generic type so Gson can build a page of chat entries with
 * Talk elements, not plain maps.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageTalkBean;
import com.telmelia.dw.model.Talk;

class ChatTalkTypeToken extends TypeToken<PageTalkBean<Talk>> {

	final ChatTalkLoadTask owner;

	ChatTalkTypeToken(ChatTalkLoadTask task) {
		owner = task;
	}
}
