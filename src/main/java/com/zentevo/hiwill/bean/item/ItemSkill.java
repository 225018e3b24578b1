package com.zentevo.hiwill.bean.item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A training skill (filter item); Serializable as it travels in the popup's result bundle.
 */
public class ItemSkill implements Serializable {
    private String id;
    private String name;
    private boolean selected;
    /** The skill's manuals, when it is an equipment asset's skill. */
    private ArrayList<ItemAssetResource> resourceList;

    public ItemSkill(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<ItemAssetResource> getResourceList() {
        return resourceList;
    }
}
