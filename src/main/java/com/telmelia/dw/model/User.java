package com.telmelia.dw.model;

/**
 * 登录用户
 */
public class User {
    private String userName;
    private String password;
    private String nickName;
    private String levelRole;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLevelRole() {
        return levelRole;
    }

    // The server sends the level as a number; it is kept as text, as VipActivity compares it.
    public void setLevelRole(int levelRole) {
        this.levelRole = String.valueOf(levelRole);
    }
}
