/*
 * Read-only record of one learning session with its id, duration, score and start and end times,
 * plus display strings formatted on each call.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

public class ItemCourseLearningRecord {
    
    private int duration;
    private long endTime;
    private String id;
    private float score;
    private long startTime;

    public String getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public float getScore() {
        return score;
    }
    
    /**
     * Formats to two decimals, so a score of 92.5 gives "92.50".
     */
    public String getScoreStr() {
        return String.format("%.2f", score);
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Uses ZYDate.getDate with the pattern yyyy-MM-dd HH:mm, the same pattern as getEndTimeStr.
     */
    public String getStartTimeStr() {
        return ZYDate.getDate(startTime, "yyyy-MM-dd HH:mm");
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return ZYDate.getDate(endTime, "yyyy-MM-dd HH:mm");
    }
}
