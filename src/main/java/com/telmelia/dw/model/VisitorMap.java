/*
 * Records a link from userName to visitorName with an Integer status and a start date, vMDate. It
 * carries display fields for the visitorName side (picture, nickname and content) and for the
 * userName side (picture and nickname). Compared with the visit record, it adds status and
 * visitorContent, drops vNikeName, and uses vMDate as its date. Every field starts null until its
 * setter is called.
 */
package com.telmelia.dw.model;

import java.util.Date;

public class VisitorMap {
    private Long id;
    private String userName;//关注者
    private String visitorName;//被关注者
    /**
     * No range or meaning for status is fixed here, and as a boxed Integer it throws
     * NullPointerException if unboxed before it is set.
     */
    private Integer status;
    private Date vMDate;  // 开始关注日期
    private String visitorPicture;//被收藏者头像
    private String visitorNikeName; //被收藏者昵称
    private String visitorContent; //被收藏者内容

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getvMDate() {
        return vMDate;
    }

    public void setvMDate(Date vMDate) {
        this.vMDate = vMDate;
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

    public String getVisitorContent() {
        return visitorContent;
    }

    public void setVisitorContent(String visitorContent) {
        this.visitorContent = visitorContent;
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
