/*
 * Gson type token for a Map of String to User. It is built with a LoginActivity.LoginTask owner,
 * which is stored but not read here.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.User;

import java.util.Map;

/**
 * json解析类型
 * @ClassName: UserMapTypeToken  
 * @Description: Map<String, User> 的json解析类型
 * 
 */
class UserMapTypeToken extends TypeToken<Map<String, User>> {
	
	final LoginActivity.LoginTask owner;
	
	UserMapTypeToken(LoginActivity.LoginTask aOwner) {
		owner = aOwner;
	}

}
