/*
 * Subclassing TypeToken lets Gson read VersionObj from the generic superclass; getType() supplies
 * it to fromJson.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.VersionObj;

class FetchVersionTypeToken extends TypeToken<VersionObj> {

	final FetchVersionTask loader;

	FetchVersionTypeToken(FetchVersionTask loader) {
		this.loader = loader;
	}
}
