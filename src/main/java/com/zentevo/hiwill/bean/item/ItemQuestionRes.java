/*
 * Describes one media attachment of a question by id, URL, size text and an integer type code, and
 * is read-only after Gson fills it.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemQuestionRes implements Serializable {

    private String id,resourceUrl,resourceSize;
    private int resourceType;

    public String getId() {
        return id;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
