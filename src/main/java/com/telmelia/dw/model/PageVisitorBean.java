/*
 * Carries one page of T results with its URL, current page number and total page count, plus a
 * visitor's picture and nickname. It matches the talk page bean field for field, apart from those
 * last two names. Its Integer fields start as null, so unboxing getPageCurrent or getTotalPages to
 * int before they are set throws NullPointerException.
 */
package com.telmelia.dw.model;

import java.util.List;

public class PageVisitorBean<T> {
    private List<T> page;
    private String pageUrl;
    private Integer pageCurrent;
    private Integer totalPages;
    private String visitorPicture;
    private String visitorNikeName;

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
}
