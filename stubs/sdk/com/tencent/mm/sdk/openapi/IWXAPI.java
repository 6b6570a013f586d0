/*
 * Stand-in for the WeChat open SDK's API handle (not rebuilt here): registerApp only.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
