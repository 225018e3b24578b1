/*
 * Read-only holder for one course's schedule, progress and counts. Its fields have no setters, so
 * only reflection or deserialization can fill them. The two ...Str methods turn the long start and
 * end times into yyyy/MM/dd text through ZYDate.getDate.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.base.util.ZYDate;

public class Course {
    private String id;
    private long startTime;
    private long endTime;
    private String name;
    private String coverUrl;
    private String description;
    private float progressRate;
    private String arrangementId;
    private int status;
    private int duration;
    private int completedNum;
    private int studiedNum;
    private int contentNum;
    private int testNum;
    private int standardTestNum;//标准化考试次数
    private int completedTestNum;
    private int unlockingFlag;
    private int unitNum;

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

    public long getStartTime() {
        return startTime;
    }

    /**
     * There is no guard here, so a startTime of 0 is still passed to ZYDate.getDate and shown as
     * whatever date that value maps to.
     */
    public String getStartTimeStr() {
        return ZYDate.getDate(startTime, "yyyy/MM/dd");
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        // Any endTime of zero or below means no end date. For example, endTime 0 or -1 returns the
        // fixed label instead of a formatted date, and only positive values reach ZYDate.getDate.
        if (endTime <= 0)
            return "不限时";
        return ZYDate.getDate(endTime, "yyyy/MM/dd");
    }

    public int getStudiedNum() {
        return studiedNum;
    }

    public int getContentNum() {
        return contentNum;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public int getUnlockingFlag() {
        return unlockingFlag;
    }

}
