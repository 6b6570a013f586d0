/*
 * Fixed tables of 34 province names and, for each, an array of its cities or districts. The city
 * arrays are declared in the same order as province, so the nth array pairs with province[n]; e.g.
 * index 5 is 上海, paired with SH.
 */
package com.telmelia.dw.util;

/**
 * 省市列表
 * province is in the order ProvinceUtil indexes the city arrays. A saved place reads "省-市" and is
 * matched by substring, so no name holds "-" and no city name lies inside its province's name.
 */
public class CityListUtil {
	// 省
	public static final String[] province = { "北京", "天津", "河北", "山西", "内蒙古", "上海", "山东", "江苏", "浙江", "江西", "安徽", "福建", "台湾", "湖北", "湖南", "河南", "广东", "广西", "海南", "香港", "澳门", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "宁夏", "新疆", "青海", "黑龙江", "吉林", "辽宁" };
	/**
	 * Array lengths differ, from six here down to two, so a city index valid for one province can
	 * be out of range for another.
	 */
	public static final String[] BJ = { "东城", "西城", "朝阳", "海淀", "丰台", "昌平" };
	public static final String[] TJ = { "和平", "河西", "南开", "滨海" };
	public static final String[] HEB = { "石家庄", "唐山", "保定", "邯郸" };
	/**
	 * SX is 山西 at index 3; 陕西 is SHX at index 26.
	 */
	public static final String[] SX = { "太原", "大同", "运城" };
	public static final String[] NMG = { "呼和浩特", "包头", "赤峰" };
	public static final String[] SH = { "黄浦", "徐汇", "浦东", "闵行" };
	public static final String[] SD = { "济南", "青岛", "烟台", "潍坊" };
	public static final String[] JS = { "南京", "苏州", "无锡", "常州" };
	public static final String[] ZJ = { "杭州", "宁波", "温州", "绍兴" };
	public static final String[] JX = { "南昌", "九江", "赣州" };
	public static final String[] AH = { "合肥", "芜湖", "蚌埠" };
	public static final String[] FJ = { "福州", "厦门", "泉州" };
	public static final String[] TW = { "台北", "高雄", "台中" };
	/**
	 * HB is 湖北 at index 13, while 河北 is HEB at index 2.
	 */
	public static final String[] HB = { "武汉", "宜昌", "襄阳" };
	public static final String[] HUN = { "长沙", "株洲", "岳阳" };
	public static final String[] HEN = { "郑州", "洛阳", "开封" };
	public static final String[] GD = { "广州", "深圳", "东莞", "佛山" };
	public static final String[] GX = { "南宁", "桂林", "柳州" };
	/**
	 * HN is 海南 at index 18; 湖南 and 河南 are HUN and HEN, at 14 and 15.
	 */
	public static final String[] HN = { "海口", "三亚" };
	public static final String[] XG = { "港岛", "九龙", "新界" };
	public static final String[] AM = { "澳门半岛", "氹仔" };
	public static final String[] CQ = { "渝中", "江北", "万州" };
	public static final String[] SC = { "成都", "绵阳", "宜宾" };
	public static final String[] GZ = { "贵阳", "遵义" };
	public static final String[] YN = { "昆明", "大理", "丽江" };
	public static final String[] XZ = { "拉萨", "日喀则" };
	public static final String[] SHX = { "西安", "宝鸡", "咸阳" };
	public static final String[] GS = { "兰州", "天水" };
	public static final String[] NX = { "银川", "石嘴山" };
	public static final String[] XJ = { "乌鲁木齐", "喀什" };
	public static final String[] QH = { "西宁", "海东" };
	public static final String[] HLJ = { "哈尔滨", "齐齐哈尔", "大庆" };
	public static final String[] JL = { "长春", "四平", "延边" };
	/**
	 * LN, 辽宁, is last at index 33, matching the end of province.
	 */
	public static final String[] LN = { "沈阳", "大连", "鞍山" };
}
