/*
 * Stand-in for the WeChat open SDK's factory (not rebuilt here). The handle it makes keeps the
 * registered app id and reaches no WeChat client.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			private String registered = null;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return registered != null;
			}
		};
	}
}
