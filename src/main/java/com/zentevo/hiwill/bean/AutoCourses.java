/*
 * Holds one page of public course items and the total number of pages, both filled from a reply
 * and read-only.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemAutoCourse;

import java.util.List;

/**
 * One page of public courses.
 */
public class AutoCourses {
    private List<ItemAutoCourse> records;
    private int pages;

    public List<ItemAutoCourse> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
