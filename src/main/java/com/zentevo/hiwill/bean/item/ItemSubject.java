package com.zentevo.hiwill.bean.item;

/**
 * A subject to filter course lists by; a null id stands for all subjects.
 */
public class ItemSubject {
    private String id;
    private String name;

    public ItemSubject(String id, String name) {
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
