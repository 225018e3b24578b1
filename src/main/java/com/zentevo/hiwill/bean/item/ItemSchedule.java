/*
 * Represents one scheduled department stay for a user, with entry and leave dates, entry location,
 * integer flags and the assigned tutor as a nested ItemScheduleTeacher. Fields are filled from
 * JSON. Afterwards, only the entry date, entry address and department status can change, through
 * plain void setters. The start and end dates are stored as long values and turned into display
 * text through ZYDate.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;

public class ItemSchedule implements Serializable {

    private String id,deptId,deptName,entryDeptAddress,tutorId,userId,userLeaveEvaluate,userLeaveEvaluateTime;
    private int deptStatus,entryDeptFlag,leaveDeptFlag,scoreFlag;
    /**
     * These longs default to 0 when absent, so the date-string methods format whatever ZYDate
     * makes of 0 rather than returning empty text.
     */
    private long entryDeptDate,leaveDeptDate,startDate,endDate;
    private double entryDeptLatitude,entryDeptLongitude;

    /**
     * This is null when the JSON has no tutor, so callers of getTutorRespModel must check it
     * before reading teacher fields.
     */
    private ItemScheduleTeacher tutorRespModel;

    public String getId() {
        return id;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getDeptStatus() {
        return deptStatus;
    }

    public String getEntryDeptAddress() {
        return entryDeptAddress;
    }

    public long getEntryDeptDate() {
        return entryDeptDate;
    }

    public int getEntryDeptFlag() {
        return entryDeptFlag;
    }

    public double getEntryDeptLatitude() {
        return entryDeptLatitude;
    }

    public double getEntryDeptLongitude() {
        return entryDeptLongitude;
    }

    public long getLeaveDeptDate() {
        return leaveDeptDate;
    }

    public int getLeaveDeptFlag() {
        return leaveDeptFlag;
    }

    public int getScoreFlag() {
        return scoreFlag;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getTutorId() {
        return tutorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLeaveEvaluate() {
        return userLeaveEvaluate;
    }

    public String getUserLeaveEvaluateTime() {
        return userLeaveEvaluateTime;
    }

    public ItemScheduleTeacher getTutorRespModel() {
        return tutorRespModel;
    }

    public void setEntryDeptDate(long entryDeptDate) {
        this.entryDeptDate = entryDeptDate;
    }

    public void setEntryDeptAddress(String entryDeptAddress) {
        this.entryDeptAddress = entryDeptAddress;
    }

    public void setDeptStatus(int deptStatus) {
        this.deptStatus = deptStatus;
    }

    /**
     * Formats startDate with the pattern yyyy/MM/dd: a four-digit year, then zero-padded month and
     * day, separated by slashes.
     */
    public String getStartDateStr(){
        return ZYDate.getDate(startDate,"yyyy/MM/dd");
    }

    /**
     * Applies the same pattern as getStartDateStr to endDate.
     */
    public String getEndDateStr(){
        return ZYDate.getDate(endDate,"yyyy/MM/dd");
    }

}
