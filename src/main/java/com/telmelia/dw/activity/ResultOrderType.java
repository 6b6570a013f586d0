/*
 * Gson type token for a single OrderObj, tied through its owner field to the QueryOrderTask
 * instance passed in.
 */
package com.telmelia.dw.activity;

import com.google.gson.reflect.TypeToken;
import com.telmelia.dw.model.OrderObj;

class ResultOrderType extends TypeToken<OrderObj> {

	final ResultActivity.QueryOrderTask owner;

	ResultOrderType(ResultActivity.QueryOrderTask owner) {
        super();
        this.owner = owner;
    }
}
