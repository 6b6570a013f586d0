/*
 * Holds one record linking a collecting user, userName, to a collected user, collectName, with the
 * collected user's nickname, picture and date. Every field is set through a plain setter with no
 * checks, so each one stays null until it is set.
 */
package com.telmelia.dw.model;

import java.util.Date;

/**
 * 主页收藏模型
 */
public class Collect {
    private Long id;
    private String userName; //收藏者姓名
    private String collectName;//被收藏者姓名
    private String cNikeName;//被收藏者昵称
    private Date collectDate; //收藏日期
    private String cHeadPicture;//被收藏者头像

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    /**
     * The lowercase c after get keeps the JavaBeans property name as cNikeName, the same as the
     * field; getCNikeName would give CNikeName instead.
     */
    public String getcNikeName() {
        return cNikeName;
    }

    public void setcNikeName(String cNikeName) {
        this.cNikeName = cNikeName;
    }

    public Date getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(Date collectDate) {
        this.collectDate = collectDate;
    }

    public String getcHeadPicture() {
        return cHeadPicture;
    }

    public void setcHeadPicture(String cHeadPicture) {
        this.cHeadPicture = cHeadPicture;
    }
}
