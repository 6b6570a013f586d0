/*
 * Describes one talk entry as a flat mutable bean. It holds an id and a date and two parallel sets
 * of fields: userName with its picture, nickname and content, and talkName with its picture,
 * nickname and content. It also holds two string flags. The class only stores values and sets no
 * defaults, so every field starts null.
 */
package com.telmelia.dw.model;

import java.util.Date;

/**
 * 动态
 */
public class Talk {
    private Long id;
    private String userName;
    private String talkName;
    private String userContent;
    private String talkContent;
    /**
     * Date is mutable and the setter keeps the reference it receives, so later changes to that
     * Date object show through getTalkDate.
     */
    private Date talkDate;
    private String userPicture;
    private String userNikeName;
    private String talkPicture;
    private String talkNikeName;
    /**
     * talkFlag and contentFlag are plain strings with no fixed set of values here, so any string,
     * including null or empty, is accepted.
     */
    private String talkFlag;
    private String contentFlag;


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

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }

    public Date getTalkDate() {
        return talkDate;
    }

    public void setTalkDate(Date talkDate) {
        this.talkDate = talkDate;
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

    public String getTalkFlag() {
        return talkFlag;
    }

    public void setTalkFlag(String talkFlag) {
        this.talkFlag = talkFlag;
    }

    public String getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(String contentFlag) {
        this.contentFlag = contentFlag;
    }
}
