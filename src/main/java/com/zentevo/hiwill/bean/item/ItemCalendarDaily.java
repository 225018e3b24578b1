/*
 * Serializable, read-only entry for one item in a daily calendar, carrying its time text, label,
 * module and the module's colour as a string.
 */
package com.zentevo.hiwill.bean.item;

import android.graphics.Color;

import java.io.Serializable;

public class ItemCalendarDaily implements Serializable {

    private int courseType;
    private String description;
    private String id;
    private String label;
    private String module;
    private String moduleName;
    private String moduleColor;
    private String name;
    /**
     * startTime, timeRange and timeTitle are kept as text and are not parsed here.
     */
    private String startTime;
    private String timeRange;
    private String timeTitle;

    public int getCourseType() {
        return courseType;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getModule() {
        return module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleColor() {
        return moduleColor;
    }

    /**
     * Parses moduleColor with Color.parseColor on every call, so "#FF0000" gives 0xFFFF0000; an
     * unrecognised string throws IllegalArgumentException.
     */
    public int getModuleColorInt() {
        return Color.parseColor(moduleColor);
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTimeTitle() {
        return timeTitle;
    }
}
