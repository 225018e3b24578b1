/*
 * Mutable attendance history entry that pairs a sign-in record and a sign-out record with any
 * exception, plus a flag saying whether an exception exists.
 */
package com.zentevo.hiwill.bean;

/**
 * <pre>
 *     desc   : 考勤历史记录
 * </pre>
 */
public class AttendHistoryRecord {

    /**
     * 0:没有(签到和签离都正常); 1:有
     */
    private int exceptionFlag;
    /**
     * 考勤异常
     */
    private AttendException attendanceException;
    /**
     * 签到记录
     */
    private AttendRecord signInRecord;
    /**
     * 签离记录
     */
    private AttendRecord signOutRecord;

    public int getExceptionFlag() {
        return exceptionFlag;
    }

    /**
     * The setters only store values. Nothing here ties exceptionFlag to whether
     * attendanceException is null, so callers have to keep the two consistent.
     */
    public void setExceptionFlag(int exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    public AttendException getAttendanceException() {
        return attendanceException;
    }

    public void setAttendanceException(AttendException attendanceException) {
        this.attendanceException = attendanceException;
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
