package com.telmelia.dw.util;

/**
 * 跳转来源
 * The "come" extra: which screen opened ChatActivity or VisitorActivity.
 */
public class IntentConUtil {
	// 消息
	public static final String MEF = "MessageFragment";
	// 首页
	public static final String HF = "HomeFragment";
	// 访客
	public static final String CustA = "CustomerActivity";
	// 收藏
	public static final String MineLoveA = "MineLoveActivity";
	// 排行榜
	public static final String PhotoWA = "PhotoWallAdapter";
}
