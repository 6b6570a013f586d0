/*
 * Writes and reads string values in the app-private preferences file named "config", the same file
 * SlideShowView reads its "SEX" key from.
 */
package com.telmelia.dw.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	public static void putShared(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit saves synchronously on the calling thread before returning.
		editor.commit();
	}

	public static String get(Context context,String key) {
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// Null when nothing was ever stored under the key.
		return sp.getString(key, null);
	}
}
