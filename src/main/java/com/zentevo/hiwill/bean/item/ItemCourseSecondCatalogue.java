/*
 * Describes a second-level course catalogue entry with read-only fields, typed for a multi-type
 * RecyclerView adapter from BaseRecyclerViewAdapterHelper.
 */
package com.zentevo.hiwill.bean.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemCourseSecondCatalogue implements MultiItemEntity {

    private String id;
    private String name;
    private String description;
    private int order;
    private int contentNum;
    private int levels;

    public int getContentNum() {
        return contentNum;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getLevels() {
        return levels;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    /**
     * The adapter picks the row layout from this value. Every instance reports 1, so changing it
     * moves all entries to whatever layout is registered for the new type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
