/*
 * Pairs a user's profile with a SelectFriend value; the profile can be replaced through
 * setUserInfo, the SelectFriend only read.
 */
package com.telmelia.dw.model;

/**
 * 个人信息返回数据
 */
public class PersonalBean {
    private UserInfo userInfo;
    private SelectFriend selectFriend;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SelectFriend getSelectFriend() {
        return selectFriend;
    }
}
