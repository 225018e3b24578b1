/*
 * Attendance settings for one context: whether attendance and sign-in apply, the rule to follow
 * and the records so far, exposed through getters.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemAttendRecord;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 考勤
 * </pre>
 */
public class Attend {

    /**
     * 是否启动相关考勤(1:是;0:否)
     */
    private int attendanceFlag;
    /**
     * 考勤记录列表
     */
    private ArrayList<ItemAttendRecord> attendanceRecordList;
    /**
     * 考勤规则
     */
    private AttendRule attendanceRule;
    /**
     * 是否需要签到(1:是;0:否)
     */
    private int signFlag;

    public int getSignFlag() {
        return signFlag;
    }

    public int getAttendanceFlag() {
        return attendanceFlag;
    }

    public AttendRule getAttendanceRule() {
        return attendanceRule;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<ItemAttendRecord> getAttendanceRecordList() {
        return attendanceRecordList;
    }
}
