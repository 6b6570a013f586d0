/*
 * Captures Map<String, Object> as a generic type, so Gson can parse a reply into a plain key-value
 * map.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ForgetMapTypeToken extends TypeToken<Map<String, Object>> {

	final ForgetActivity.UpdatePasswordTask owner;

	ForgetMapTypeToken(ForgetActivity.UpdatePasswordTask task) {
        owner = task;
    }
}
