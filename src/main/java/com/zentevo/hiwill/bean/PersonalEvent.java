/*
 * Serializable personal calendar entry whose start and end times are formatted with date, hour and
 * minute through ZYDate.getDate.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;

public class PersonalEvent implements Serializable {
    private String id;
    private String name;
    private long startTime;
    private long endTime;
    private int allDayFlag;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAllDayFlag() {
        return allDayFlag;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        // allDayFlag is not consulted, so an all-day event still shows hours and minutes; the end
        // time uses the same pattern.
        return ZYDate.getDate(startTime, "yyyy年MM月dd日 HH:mm");
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return ZYDate.getDate(endTime, "yyyy年MM月dd日 HH:mm");
    }

    public String getDescription() {
        return description;
    }
}
