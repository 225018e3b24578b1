package com.zentevo.base.bean;

import java.util.List;

/**
 * One page of a list reply: {"records": [...], "pages": n, "total": n}.
 */
public class PageResp<T> {
    private List<T> records;
    private int pages;
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
