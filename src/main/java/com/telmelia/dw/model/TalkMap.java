/*
 * Records a link from userName to talkName with a numeric status and a date. It also carries
 * display fields for both sides: the picture, nickname and content of the talk side and of the
 * user side. It shares most field names with the talk entry bean. It adds status, uses tMDate in
 * place of talkDate, and drops the two flags.
 */
package com.telmelia.dw.model;

import java.util.Date;

public class TalkMap {
    private Long id;
    private String userName;
    private String talkName;
    /**
     * As a boxed Integer, status is null until it is set, and unboxing it to int before then
     * throws NullPointerException.
     */
    private Integer status;
    private Date tMDate;
    private String talkPicture;
    private String talkNikeName;
    private String talkContent;
    private String userPicture;
    private String userNikeName;
    private String userContent;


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

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The lowercase t after get keeps the JavaBeans property name as tMDate, matching the field.
     */
    public Date gettMDate() {
        return tMDate;
    }

    public void settMDate(Date tMDate) {
        this.tMDate = tMDate;
    }

    public String getTalkPicture() {
        return talkPicture;
    }

    public void setTalkPicture(String talkPicture) {
        this.talkPicture = talkPicture;
    }

    public String getTalkNikeName() {
        return talkNikeName;
    }

    public void setTalkNikeName(String talkNikeName) {
        this.talkNikeName = talkNikeName;
    }


    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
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

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }
}
