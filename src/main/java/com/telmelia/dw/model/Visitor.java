/*
 * Records one visit by linking the visited userName to visitorName with a visitDate. It also
 * carries display fields for both sides: a picture and nickname for the visitor and for the user.
 * vNikeName and visitorNikeName are separate fields that are set independently, so setting one
 * leaves the other as it was. A reader must use the one its writer filled.
 */
package com.telmelia.dw.model;

import java.util.Date;

/**
 * 访客记录 visitor/visited
 */
public class Visitor {
    private Long id;
    private String userName; //用户名 user
    private String visitorName;//访客名 visitor
    private String vNikeName;//访客昵称
    private Date visitDate; //访问日期
    private String visitorPicture;//访客头像
    private String visitorNikeName;

    private String userPicture;
    private String userNikeName;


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

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    /**
     * The lowercase v after get keeps the JavaBeans property name as vNikeName, the field name;
     * getVNikeName would give VNikeName.
     */
    public String getvNikeName() {
        return vNikeName;
    }

    public void setvNikeName(String vNikeName) {
        this.vNikeName = vNikeName;
    }

    public Date getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitorPicture() {
        return visitorPicture;
    }

    public void setVisitorPicture(String visitorPicture) {
        this.visitorPicture = visitorPicture;
    }

    public String getVisitorNikeName() {
        return visitorNikeName;
    }

    public void setVisitorNikeName(String visitorNikeName) {
        this.visitorNikeName = visitorNikeName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getUserNikeName() {
        return userNikeName;
    }

    public void setUserNikeName(String userNikeName) {
        this.userNikeName = userNikeName;
    }
}
