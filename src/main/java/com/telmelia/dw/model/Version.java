/*
 * Version record with a name, an isUp flag and an address; only name is settable, and isUp is a
 * boxed Integer that may be null.
 */
package com.telmelia.dw.model;

/**
 * 版本信息
 */
public class Version {
    private String name;
    private Integer isUp;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsUp() {
        return isUp;
    }

    public String getAddress() {
        return address;
    }
}
