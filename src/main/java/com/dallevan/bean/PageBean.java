package com.dallevan.bean;

import java.util.List;

/**
 * One page of a paged list: the items and the page count.
 */
public class PageBean<T> {

    public List<T> list;
    public String totalPage;

    public List<T> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
