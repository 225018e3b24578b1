/*
 * Read-only group record: an id, a name and a followNum count.
 */
package com.zentevo.hiwill.bean.item;

public class ItemMistakeGroup {

    private String id;
    private String name;
    private int followNum;

    public int getFollowNum() {
        return followNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
