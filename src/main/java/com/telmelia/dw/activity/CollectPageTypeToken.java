/*
 * Gson type token for a PageBean of Collect, which MineLoveLoadTask uses to parse a page of
 * collects; the task reference is kept but not read here.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.Collect;
import com.telmelia.dw.model.PageBean;

/**
 * 收藏分页json解析类型
 * @ClassName: CollectPageTypeToken  
 * @Description: 收藏分页json解析类型
 * 
 */
class CollectPageTypeToken extends TypeToken<PageBean<Collect>> {
	
	final MineLoveLoadTask task;
	
	CollectPageTypeToken(MineLoveLoadTask aTask) {
		task = aTask;
	}

}
