package com.zentevo.hiwill.bean.item;

/**
 * A status filter choice; a null status stands for all statuses.
 */
public class ItemStatus {

    private String status;
    private String name;

    public ItemStatus(String status, String name) {
        this.status = status;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
