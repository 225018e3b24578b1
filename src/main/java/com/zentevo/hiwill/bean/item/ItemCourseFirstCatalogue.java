/*
 * Top-level chapter node for an expandable list adapter: it reports item type 0 and level 0 and
 * exposes its section list as the children to expand. The adapter reads and flips the expanded
 * flag through isExpanded and setExpanded.
 */
package com.zentevo.hiwill.bean.item;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ItemCourseFirstCatalogue implements IExpandable<ItemCourseSecondCatalogue>, MultiItemEntity {
    
    private String description;
    private String id;
    private boolean isExpanded;
    private int levels;
    private String name;
    private int order;
    private List<ItemCourseSecondCatalogue> sectionList;
    private int contentNum;

    /**
     * Sets only name and contentNum; the section list stays null and the node starts collapsed
     * until setExpanded(true) is called.
     */
    public ItemCourseFirstCatalogue(String name, int contentNum) {
        this.name = name;
        this.contentNum = contentNum;
    }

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

    public List<ItemCourseSecondCatalogue> getSectionList() {
        return sectionList;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    @Override
    public List<ItemCourseSecondCatalogue> getSubItems() {
        return sectionList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always 0, regardless of the levels field, which getLevels returns unchanged.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
