/*
 * Order record holding number, buyer name, item name, price, payment way, status, a year count and
 * a start date. id has only a getter and beginDate only a setter, so beginDate can be written but
 * never read back through this class.
 */
package com.telmelia.dw.model;

import java.util.Date;

/**
 * 订单
 */
public class Order {
    private Long id;
    private String orderNum;
    private String userName;
    private String orderName;
    /**
     * price, status and howYear are boxed, so each may be null; unboxing one into a primitive,
     * e.g. double p = getPrice(), then throws NullPointerException.
     */
    private Double price;
    private String payWay;
    private Integer status;
    private Integer howYear;
    private Date beginDate;

    public Long getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getHowYear() {
        return howYear;
    }

    public void setHowYear(Integer howYear) {
        this.howYear = howYear;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }
}
