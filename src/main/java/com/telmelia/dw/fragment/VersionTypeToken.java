/*
 * Captures the VersionObj type for Gson; the VersionCheckTask reference it stores is not read
 * here.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.VersionObj;

class VersionTypeToken extends TypeToken<VersionObj> {
	final VersionCheckTask versionCheckTask;
	VersionTypeToken(VersionCheckTask versionCheckTask) {
		super();
		this.versionCheckTask = versionCheckTask;
	}
}
