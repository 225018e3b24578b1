/*
 * Serializable filter option that pairs a module and name with a colour string; getColorInt parses
 * that string into an Android colour int on each call.
 */
package com.zentevo.hiwill.bean.item;

import android.graphics.Color;

import java.io.Serializable;

public class ItemCalendarFilter implements Serializable {

    private String color;
    private String module;
    private String name;

    public String getColor() {
        return color;
    }

    public int getColorInt() {
        return Color.parseColor(color);
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

}
