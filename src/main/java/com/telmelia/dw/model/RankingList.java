/*
 * One ranking entry with id, user name and a picture string; only the user name can be set, the
 * other two are read-only.
 */
package com.telmelia.dw.model;

/**
 * 排行榜
 */
public class RankingList {
    private Long id;
    private String userName;
    private String showPic;

    public Long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShowPic() {
        return showPic;
    }
}
