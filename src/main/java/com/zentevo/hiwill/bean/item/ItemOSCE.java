/*
 * Read-only holder for one OSCE exam; it has getters only, and one of them formats a time for
 * display.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

/**
 * An OSCE exam: list row and detail. Dates are epoch millis; scene is the sitting number.
 */
public class ItemOSCE {

    private String id;
    private String name;
    private String description;
    private int scene;
    private long startDate;
    private long startTime;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getScene() {
        return scene;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        // Formats startTime, not startDate, through ZYDate as year-month-day followed by 24-hour
        // hours and minutes.
        return ZYDate.getDate(startTime, "yyyy-MM-dd HH:mm");
    }

    public int getStatus() {
        return status;
    }
}
