/*
 * One price entry: id and contextPrice are read-only, name is settable, contextFlag has no
 * accessor, and the price is text rather than a number.
 */
package com.telmelia.dw.model;

/**
 * 价格
 */
public class PriceList {
    private Long id;
    private String name;
    private String contextPrice;
    private String contextFlag;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContextPrice() {
        return contextPrice;
    }
}
