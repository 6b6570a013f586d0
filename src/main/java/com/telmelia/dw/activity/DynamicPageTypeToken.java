/*
 * Captures PageBean<Moon> as a full generic type, so Gson builds Moon elements and not plain maps.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.Moon;
import com.telmelia.dw.model.PageBean;

class DynamicPageTypeToken extends TypeToken<PageBean<Moon>> {

	final DynamicLoader owner;

	DynamicPageTypeToken(DynamicLoader loader) {
		owner = loader;
	}
}
