/*
 * Captures PageVisitorBean<VisitorMap> as a generic type, so Gson can parse a visitor page with
 * its element type.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PageVisitorBean;
import com.telmelia.dw.model.VisitorMap;

class CustomerVisitorTypeToken extends TypeToken<PageVisitorBean<VisitorMap>> {

	final CustomerVisitorLoader owner;

	CustomerVisitorTypeToken(CustomerVisitorLoader loader) {
		owner = loader;
	}
}
