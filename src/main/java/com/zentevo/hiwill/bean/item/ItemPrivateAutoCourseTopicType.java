/*
 * Read-only id and name pair for one course topic type.
 */
package com.zentevo.hiwill.bean.item;

public class ItemPrivateAutoCourseTopicType {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
