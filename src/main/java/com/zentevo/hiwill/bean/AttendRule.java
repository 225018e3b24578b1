/*
 * Read-only attendance rule: type, sign-in window in minutes, valid distance, weekday and holiday
 * settings, and the locations it covers.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemAttendLocation;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 考勤规则
 * </pre>
 */
public class AttendRule {

    /**
     * (字符串)规则id
     */
    private String id;
    /**
     * (int)考勤类型 1指定地点 2全网范围
     */
    private int attendanceType;
    /**
     * (字符串)规则描述
     */
    private String description;
    /**
     * (int)法定节假日休息 1不签到 0签到
     */
    private int holidaysFlag;
    /**
     * (字符串)规则名称
     */
    private String name;
    /**
     * (int)提前可签到时间(分钟)
     */
    private int signAdvance;
    /**
     * (int)迟到早退时间(分钟)
     */
    private int signDelay;
    /**
     * (int)有效距离(米)
     */
    private int validDistance;
    /**
     * (字符串)生效星期，逗号分割
     */
    private String weekdays;
    /**
     * 签到规则对应的地点列表
     */
    private ArrayList<ItemAttendLocation> locationList;

    public String getId() {
        return id;
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public String getDescription() {
        return description;
    }

    public int getHolidaysFlag() {
        return holidaysFlag;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the minute count as stored, e.g. 15 means signing in may start 15 minutes early; no
     * unit conversion is done here.
     */
    public int getSignAdvance() {
        return signAdvance;
    }

    public int getSignDelay() {
        return signDelay;
    }

    public int getValidDistance() {
        return validDistance;
    }

    /**
     * Returns the comma-separated text unparsed; the caller has to split it into single days.
     */
    public String getWeekdays() {
        return weekdays;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<ItemAttendLocation> getLocationList() {
        return locationList;
    }
}
