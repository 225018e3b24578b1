package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemMyAutoCourse;

import java.util.List;

/**
 * One page of the public courses I joined.
 */
public class MyAutoCourses {
    private List<ItemMyAutoCourse> records;
    private int pages;

    public List<ItemMyAutoCourse> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
