/*
 * Subclassing TypeToken lets Gson recover PersonalBean from the generic superclass for
 * LoadPersonalInfoTask's fromJson call.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PersonalBean;

class PersonalInfoTypeToken extends TypeToken<PersonalBean> {

	final LoadPersonalInfoTask loader;

	PersonalInfoTypeToken(LoadPersonalInfoTask loader) {
		this.loader = loader;
	}
}
