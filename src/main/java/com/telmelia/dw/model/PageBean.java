package com.telmelia.dw.model;

import java.util.List;

/**
 * 分页返回数据
 */
public class PageBean<T> {
    private List<T> page;
    private Integer pageCurrent;
    private Integer totalPages;

    public List<T> getPage() {
        return page;
    }

    public void setPage(List<T> page) {
        this.page = page;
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
}
