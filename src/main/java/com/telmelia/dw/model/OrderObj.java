/*
 * Wraps a single Order, readable only through getOrder.
 */
package com.telmelia.dw.model;

/**
 * 订单返回数据
 */
public class OrderObj {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
