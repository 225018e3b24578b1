/*
 * Holds one attendance period: its start and end times with preformatted strings, a location list,
 * a valid distance and the sign-in and sign-out AttendRecord objects. The setters for the list,
 * record flag, distance and time strings return the record so they can be chained, while the
 * remaining setters return void.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.hiwill.bean.AttendRecord;

import java.util.ArrayList;

public class ItemAttendRecord {
    
    private long endTime;
    private String endTimeStr;
    private int integer;
    private ArrayList<ItemAttendLocation> locationList;
    private int recordFlag;
    private AttendRecord signInRecord;
    private AttendRecord signOutRecord;
    private long startTime;
    /**
     * startTimeStr and endTimeStr are stored as given and are not built from startTime and
     * endTime, so each string must be updated along with its long value.
     */
    private String startTimeStr;
    private int validDistance;

    public int getValidDistance() {
        return validDistance;
    }

    public ItemAttendRecord setValidDistance(int validDistance) {
        this.validDistance = validDistance;
        return this;
    }

    public ArrayList<ItemAttendLocation> getLocationList() {
        return locationList;
    }

    /**
     * Stores the caller's list itself rather than a copy, and getLocationList returns that same
     * list, so a change made through either reference shows up in both.
     */
    public ItemAttendRecord setLocationList(ArrayList<ItemAttendLocation> locationList) {
        this.locationList = locationList;
        return this;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public ItemAttendRecord setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
        return this;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public ItemAttendRecord setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
        return this;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public ItemAttendRecord setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns void, so it can end a chain of the fluent setters but cannot continue one.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getInteger() {
        return integer;
    }

    public void setInteger(int integer) {
        this.integer = integer;
    }

    public AttendRecord getSignInRecord() {
        return signInRecord;
    }

    public void setSignInRecord(AttendRecord signInRecord) {
        this.signInRecord = signInRecord;
    }

    public AttendRecord getSignOutRecord() {
        return signOutRecord;
    }

    public void setSignOutRecord(AttendRecord signOutRecord) {
        this.signOutRecord = signOutRecord;
    }
}
