/*
 * Supplies the PersonalBean type to Gson for parsing the profile reply.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PersonalBean;

class LoginPersonalTypeToken extends TypeToken<PersonalBean> {

	final LoginPersonalLoader owner;

	LoginPersonalTypeToken(LoginPersonalLoader loader) {
		owner = loader;
	}
}
