/*
 * One attendance clock-in or clock-out record. The no-argument constructor is for deserialization;
 * the three-argument one builds a record locally and leaves id null.
 */
package com.zentevo.hiwill.bean;

/**
 * <pre>
 *     desc   : 考勤记录（一次签到或签退）
 * </pre>
 */
public class AttendRecord {

    /**
     * 记录id
     */
    private String id;
    /**
     * 签到地址
     */
    private String address;
    /**
     * 打卡时间
     */
    private long recordTime;
    /**
     * 状态 1正常 2异常（迟到/早退） 3未打卡
     */
    private int status;

    public AttendRecord() {
    }

    /**
     * Builds a record with no id; recordTime is taken exactly as given, and status should be one
     * of the codes listed on its field.
     */
    public AttendRecord(String address, long recordTime, int status) {
        this.address = address;
        this.recordTime = recordTime;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getStatus() {
        return status;
    }
}
