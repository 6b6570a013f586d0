/*
 * Subclassing TypeToken lets Gson recover PictureBean from the generic superclass for
 * UploadHeadPictureTask's fromJson call.
 */
package com.telmelia.dw.fragment;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.PictureBean;

class PictureResultTypeToken extends TypeToken<PictureBean> {

	final UploadHeadPictureTask loader;

	PictureResultTypeToken(UploadHeadPictureTask loader) {
		this.loader = loader;
	}
}
