/*
 * Represents an institution with a name and a logo URL. Its choice value is the only mutable
 * field, set through a fluent setter that returns this for chaining.
 */
package com.zentevo.hiwill.bean.item;

public class ItemIns {
    private String id;
    private String institutionName;
    private String logoUrl;
    private int choice;

    public int getChoice() {
        return choice;
    }

    public ItemIns setChoice(int choice) {
        this.choice = choice;
        return this;
    }

    public String getId() {
        return id;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
