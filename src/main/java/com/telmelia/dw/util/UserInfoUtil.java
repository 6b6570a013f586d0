package com.telmelia.dw.util;

/**
 * 个人资料下拉选项
 * UserInfoActivity maps the degree labels to codes and back, and reads 不限 at the end of the ranges.
 */
public class UserInfoUtil {
	// 意中人年龄范围
	public static final String[] ageRange = { "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "60", "不限" };
	// 意中人身高范围
	public static final String[] heightRange = { "150", "155", "160", "165", "170", "175", "180", "185", "190", "195", "200", "不限" };
	// 身高
	public static final String[] height = { "140", "141", "142", "143", "144", "145", "146", "147", "148", "149", "150", "151", "152", "153", "154", "155", "156", "157", "158", "159", "160", "161", "162", "163", "164", "165", "166", "167", "168", "169", "170", "171", "172", "173", "174", "175", "176", "177", "178", "179", "180", "181", "182", "183", "184", "185", "186", "187", "188", "189", "190", "191", "192", "193", "194", "195", "196", "197", "198", "199", "200", "201", "202", "203", "204", "205", "206", "207", "208", "209", "210" };
	// 学历
	public static final String[] degree = { "专科以下", "专科", "本科", "硕士", "博士", "博士以上" };
	// 意中人学历
	public static final String[] degreeS = { "不限", "专科及以上", "本科及以上", "硕士及以上", "博士及以上" };
	// 月收入
	public static final String[] monthlyIncome = { "2000以下", "2000-5000", "5000-10000", "10000-20000", "20000以上" };
	// 意中人月收入
	public static final String[] monthlyIncomeS = { "不限", "2000以上", "5000以上", "10000以上", "20000以上" };
	// 行业
	public static final String[] industry = { "计算机/互联网", "金融", "教育", "医疗", "制造业", "服务业", "政府机关", "学生", "其他" };
	// 婚姻状况
	public static final String[] nowStatus = { "未婚", "离异", "丧偶" };
	// 交友目的
	public static final String[] lookingFor = { "结婚", "恋爱", "交友" };
	// 民族
	public static final String[] nation = { "汉族", "回族", "满族", "蒙古族", "藏族", "维吾尔族", "壮族", "苗族", "其他" };
	// 有无子女
	public static final String[] haveChild = { "无", "有" };
	// 星座
	public static final String[] constellation = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };
	// 生肖
	public static final String[] animalSigns = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	// 血型
	public static final String[] bloodGroup = { "A型", "B型", "AB型", "O型", "其他" };
}
