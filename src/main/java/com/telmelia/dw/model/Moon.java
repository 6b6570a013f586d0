/*
 * Post record whose id and content have only getters, so only reflection or this class can fill
 * them; userName also has a setter.
 */
package com.telmelia.dw.model;

/**
 * 动态
 */
public class Moon {
    private Long id;
    private String userName;
    private String content;

    public Long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }
}
