/*
 * Read-only summary of one course: its identity, cover, description, duration, progress rate,
 * status and counts of completed items and tests, all exposed through plain getters.
 */
package com.zentevo.hiwill.bean.item;

public class ItemCourse {
    
    private String arrangementId;
    private int completedNum;
    private int completedTestNum;
    private String coverUrl;
    private String description;
    private int duration;
    private String id;
    private String name;
    /**
     * A float, unlike the int counts beside it; nothing here derives it from completedNum or the
     * test counts, so it is only as current as the stored value.
     */
    private float progressRate;
    private int standardTestNum;
    private int status;

    public String getArrangementId() {
        return arrangementId;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public int getCompletedTestNum() {
        return completedTestNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getProgressRate() {
        return progressRate;
    }

    public int getStandardTestNum() {
        return standardTestNum;
    }

    public int getStatus() {
        return status;
    }
}
