/*
 * Immutable id-and-name pair; both values are fixed by the constructor and only read afterwards.
 */
package com.zentevo.hiwill.bean.item;

/**
 * A subject (filter item).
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
