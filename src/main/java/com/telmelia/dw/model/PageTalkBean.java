/*
 * Carries one page of results of element type T with its paging data (a page URL, the current page
 * number and the total page count) and a user's picture and nickname, as a mutable bean with plain
 * accessors. Nothing ties pageCurrent to totalPages or to the size of the list. Any range checks
 * therefore fall to whoever fills the bean.
 */
package com.telmelia.dw.model;

import java.util.List;

/**
 * Talk 分页返回数据
 */
public class PageTalkBean <T>{
    private List<T> page;
    private String pageUrl;
    private Integer pageCurrent;
    private Integer totalPages;
    private String userPicture;
    private String userNikeName;

    public List<T> getPage() {
        return page;
    }

    public void setPage(List<T> page) {
        this.page = page;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Integer getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(Integer pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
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
