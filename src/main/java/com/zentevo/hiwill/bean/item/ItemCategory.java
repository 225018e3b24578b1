package com.zentevo.hiwill.bean.item;

/**
 * A venue activity category; a null id stands for all categories.
 */
public class ItemCategory {

    private String id;
    private String name;

    public ItemCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
