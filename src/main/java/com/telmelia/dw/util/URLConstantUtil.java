/*
 * Holds the server addresses the app calls as public static String fields on two hosts, and can
 * point them all at another server. When the class loads, the static block rewrites each public
 * String field by reflection through localize, which swaps either host prefix for the dw.server
 * system property and leaves the text alone when that property is unset. Other code, such as
 * SlideShowView, passes its own URLs through the same localize call.
 */
package com.telmelia.dw.util;

import java.lang.reflect.Field;

public class URLConstantUtil {
	// 图片前缀
	public static String URLIMG = "http://203.0.113.10:89/img/";
	// 登录
	public static String URLLogin = "http://203.0.113.10:89/muser/login";
	// 注册
	public static String URLRegister = "http://203.0.113.10:89/muser/register";
	// 修改密码
	public static String URLUpdatePassword = "http://203.0.113.10:89/muser/uppassword";
	// 获取个人信息接口
	public static String URLGETpersonal = "http://203.0.113.10:89/muser/getpersonal";
	// 个人信息修改
	public static String URLADDUserInfo = "http://203.0.113.10:89/muser/upuserinfo";
	// 推荐
	public static String URLGETrecommend = "http://203.0.113.10:89/muser/getrecommend";
	// 推荐 new
	public static String URLGETrecommendNew = "http://203.0.113.10:89/muser/getrecommendnew";

	// 话题概况 new
	public static String URLGETTalkMap = "http://203.0.113.10:89/mtalk/gettm";
	// 上传完成图片jsonObject
	public static String URLUPFile = "http://203.0.113.10:89/mfile/upjson";
	// 上传完成图片jsonArray
	public static String URLUPFileBe = "http://203.0.113.10:89/mfile/upjsbe";
	//上传已经存在的图片
	public static String URLUPFileName = "http://203.0.113.10:89/muser/updateHeadPic";
	// 吐槽
	public static String URLTim = "http://203.0.113.10:89/madvice/add";
	// 获取收藏
	public static String URLMineLoveGet = "http://203.0.113.10:89/mcollect/getcollect";
	// 获取被收藏
	public static String URLMineLoveGeted = "http://203.0.113.10:89/mcollect/getcollected";
	// 添加收藏
	public static String URLMineLoveAdd = "http://203.0.113.10:89/mcollect/add";
	// 添加访客
	public static String URLVisitorAdd = "http://203.0.113.10:89/mvisitor/add";
	//修改浏览时间接口
	public static String URLVisitorUpdate = "http://203.0.113.10:89/mvisitor/updatetm";
	// 获取访客列表
	public static String URLVisitorGet = "http://203.0.113.10:89/mvisitor/get";
	// 获取访客列表 new
	public static String URLVisitorGetVM = "http://203.0.113.10:89/mvisitor/getvm";
	// 点赞
	public static String URLTalkAdd = "http://203.0.113.10:89/mtalk/add";
	//修改评论时间
	public static String URLTalkUpdate = "http://203.0.113.10:89/mtalk/updatetm";
	// 获取点赞
	public static String URLTalkGet = "http://203.0.113.10:89/mtalk/get";
	// 获取点赞 new
	public static String URLTalkGetVM = "http://203.0.113.10:89/mtalk/gettm";
	// 动态
	public static String URLDynamicAdd = "http://203.0.113.10:89/mmoon/add";
	// 获取动态
	public static String URLDynamicGet = "http://203.0.113.10:89/mmoon/getmoon";
	// 回复动态
	public static String URLDynamicGetPraised = "http://203.0.113.10:89/mmoon/get";
	// 举报
	public static String URLComplaintGet = "http://203.0.113.10:89/mcomplaint/add";
	// 购买会员
	public static String URLVipAdd = "http://203.0.113.10:89/morder/add";
	// 修改购买结果
	public static String URLResultUpdate = "http://203.0.113.10:89/morder/updateorder";
	// 订单结果
	public static String URLResultGet = "http://203.0.113.10:89/morder/getOrder";
	// 版本更新
	public static String URLVersionGet = "http://203.0.113.10:89/mversion/get";
	// 价格列表
	public static String URLPriceListGet = "http://203.0.113.10:89/mpricelist/get";
	// 精选个人浏览频率
	public static String URLSelectFriendAdd = "http://203.0.113.10:89/mselectfriend/add";
	// 排行榜
	public static String URLRankingListPay = "http://www.app.example:89/mrankinglist/getrankplay";
	// 本人排行榜
	public static String URLRankingListSelf = "http://www.app.example:89/mrankinglist/getrankself";
	/**
	 * New address fields must be declared above the static block: static initializers run in
	 * source order, so a field placed after it would be assigned after the rewrite and keep its
	 * original host.
	 */
	public static String URLRankingList = "http://www.app.example:89/mrankinglist/getrank";

	// 服务器设置：系统属性 dw.server（如 http://127.0.0.1:8089）替换以上两个主机地址，未设置时不变
	static {
		try {
			// getFields returns only public fields, so an address field made private would skip
			// the rewrite; set also needs the field to stay non-final, since setting a static
			// final field throws IllegalAccessException.
			for (Field field : URLConstantUtil.class.getFields()) {
				if (field.getType() == String.class) {
					field.set(null, localize((String) field.get(null)));
				}
			}
		} catch (IllegalAccessException e) {
			// An exception here ends the loop, so fields not yet reached keep their original hosts
			// while the class still loads.
			e.printStackTrace();
		}
	}

	/**
	 * The property is read on each call, and a null url or unset property returns the input as it
	 * is; when it is set, only the scheme, host and port in front change, so the login field keeps
	 * its /muser/login path.
	 */
	public static String localize(String url) {
		String server = System.getProperty("dw.server");
		if (server == null || url == null) {
			return url;
		}
		// The match is plain text including the port, so a URL on either host with a different
		// port, or on any other host, passes through unchanged.
		return url.replace("http://203.0.113.10:89", server).replace("http://www.app.example:89", server);
	}
}
