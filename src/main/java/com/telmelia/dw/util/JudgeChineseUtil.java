/*
 * Checks each char's Unicode script and returns at the first HAN one; null, empty or Han-free text
 * gives false.
 */
package com.telmelia.dw.util;

/**
 * 判断中文
 */
public class JudgeChineseUtil {
	// 含有中文字符时返回true
	public static boolean judgeChinese(String str) {
		if (str == null) {
			return false;
		}
		for (char c : str.toCharArray()) {
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}
}
