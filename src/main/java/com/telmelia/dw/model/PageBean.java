/*
 * One page of results of any type T: the item list and total page count have getters, pageCurrent
 * has none.
 */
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

    public Integer getTotalPages() {
        return totalPages;
    }
}
