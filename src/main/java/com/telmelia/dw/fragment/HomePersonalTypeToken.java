/*
 * Passes Gson the type PersonalBean for parsing the personal-info reply; the loader it holds plays
 * no part in that type.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PersonalBean;

class HomePersonalTypeToken extends TypeToken<PersonalBean> {
	final HomePersonalLoader homePersonalLoader;

	HomePersonalTypeToken(HomePersonalLoader homePersonalLoader) {
		this.homePersonalLoader = homePersonalLoader;
	}
}
