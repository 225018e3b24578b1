package com.zentevo.base.bean;

import java.util.ArrayList;

/**
 * One page of a list reply: {"records": [...], "pages": n, "total": n}.
 */
public class PageResp<T> {
    private ArrayList<T> records;
    private int pages;
    private int total;

    public ArrayList<T> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
