/*
 * Gson type token for a Map of String to Object. It is created with a LoginActivity.RegisterTask
 * owner, which is stored but not read here.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * json解析类型
 * @ClassName: ObjectMapTypeToken  
 * @Description: Map<String, Object> 的json解析类型
 * 
 */
class ObjectMapTypeToken extends TypeToken<Map<String, Object>> {
	
	final LoginActivity.RegisterTask owner;
	
	ObjectMapTypeToken(LoginActivity.RegisterTask aOwner) {
		owner = aOwner;
	}

}
