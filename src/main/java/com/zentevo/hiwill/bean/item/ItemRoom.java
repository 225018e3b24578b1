/*
 * Pairs a room id with its display name and is read-only after deserialization.
 */
package com.zentevo.hiwill.bean.item;

public class ItemRoom {

    private String id,name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
