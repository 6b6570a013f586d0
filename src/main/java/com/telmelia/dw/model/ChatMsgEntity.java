/*
 * Plain holder for one chat message: date, sender name, a boolean message type, user and message
 * picture strings, and the text, each with a getter and setter that store the value unchecked.
 */
package com.telmelia.dw.model;

/**
 * 聊天消息
 */
public class ChatMsgEntity {
    private String date;
    private String name;
    /**
     * A primitive boolean, so a new entity reads false until setMsgType is called, while the
     * string fields start as null.
     */
    private boolean msgType;
    private String userPicture;
    private String talkPicture;
    private String text;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getTalkPicture() {
        return talkPicture;
    }

    public void setTalkPicture(String talkPicture) {
        this.talkPicture = talkPicture;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
