/*
 * Carries one attendance history entry as mutable data: its time window and rule, a full set of
 * sign-in fields and a matching set of sign-off fields. Every field has a getter and a setter that
 * store and return the value as given, with no checks and no conversion between related fields.
 * Only setEndTimeStr returns the record itself, so only it can start a chain of calls; every other
 * setter returns void and can only end one.
 */
package com.zentevo.hiwill.bean.item;

public class ItemAttendHistoryRecord {
    
    private int dateStatus;
    private long endTime;
    /**
     * Kept apart from endTime and never derived from it; a caller that changes endTime must also
     * update this string, or the two will disagree.
     */
    private String endTimeStr;
    private int ruleType;
    private String signInAddress;
    private String signInDeviceId;
    private int signInDistance;
    private int signInDistanceFlag;
    /**
     * Sign-in position as two separate doubles; if the coordinates are never set, both read 0.0,
     * which these fields alone cannot tell apart from a real point at 0,0.
     */
    private double signInLatitude;
    private double signInLongitude;
    private long signInRecordTime;
    private String signInRemark;
    private int signInStatus;
    private int signInWay;
    /**
     * Each signOff field mirrors the signIn field with the same suffix and type, so logic for one
     * side carries over to the other by swapping the prefix.
     */
    private String signOffAddress;
    private String signOffDeviceId;
    private int signOffDistance;
    private int signOffDistanceFlag;
    private double signOffLatitude;
    private double signOffLongitude;
    private long signOffRecordTime;
    private String signOffRemark;
    private int signOffStatus;
    private int signOffWay;
    private long startTime;
    /**
     * Like every primitive field here, this reads 0 until a setter stores a value.
     */
    private long statisticsDate;
    private String week;
    private String weekdays;
    private int workingTime;

    public String getEndTimeStr() {
        return endTimeStr;
    }

    /**
     * Returns this, so calls such as setEndTimeStr(s).setWeek(w) can be chained; setWeek returns
     * void, so the chain stops there.
     */
    public ItemAttendHistoryRecord setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        return this;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    /**
     * From here on every setter returns void, so none of them can continue a chain.
     */
    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public void setSignInAddress(String signInAddress) {
        this.signInAddress = signInAddress;
    }

    public String getSignInDeviceId() {
        return signInDeviceId;
    }

    public void setSignInDeviceId(String signInDeviceId) {
        this.signInDeviceId = signInDeviceId;
    }

    public int getSignInDistance() {
        return signInDistance;
    }

    public void setSignInDistance(int signInDistance) {
        this.signInDistance = signInDistance;
    }

    public int getSignInDistanceFlag() {
        return signInDistanceFlag;
    }

    public void setSignInDistanceFlag(int signInDistanceFlag) {
        this.signInDistanceFlag = signInDistanceFlag;
    }

    public double getSignInLatitude() {
        return signInLatitude;
    }

    /**
     * Setting latitude alone leaves the previous longitude in place; set both together so the pair
     * stays consistent.
     */
    public void setSignInLatitude(double signInLatitude) {
        this.signInLatitude = signInLatitude;
    }

    public double getSignInLongitude() {
        return signInLongitude;
    }

    public void setSignInLongitude(double signInLongitude) {
        this.signInLongitude = signInLongitude;
    }

    public String getSignInRemark() {
        return signInRemark;
    }

    public void setSignInRemark(String signInRemark) {
        this.signInRemark = signInRemark;
    }

    public int getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(int signInStatus) {
        this.signInStatus = signInStatus;
    }

    public int getSignInWay() {
        return signInWay;
    }

    public void setSignInWay(int signInWay) {
        this.signInWay = signInWay;
    }

    public String getSignOffAddress() {
        return signOffAddress;
    }

    public void setSignOffAddress(String signOffAddress) {
        this.signOffAddress = signOffAddress;
    }

    public String getSignOffDeviceId() {
        return signOffDeviceId;
    }

    public void setSignOffDeviceId(String signOffDeviceId) {
        this.signOffDeviceId = signOffDeviceId;
    }

    public int getSignOffDistance() {
        return signOffDistance;
    }

    public void setSignOffDistance(int signOffDistance) {
        this.signOffDistance = signOffDistance;
    }

    public int getSignOffDistanceFlag() {
        return signOffDistanceFlag;
    }

    public void setSignOffDistanceFlag(int signOffDistanceFlag) {
        this.signOffDistanceFlag = signOffDistanceFlag;
    }

    public double getSignOffLatitude() {
        return signOffLatitude;
    }

    /**
     * As on the sign-in side, each setter changes only its own half of the coordinate pair, so
     * latitude and longitude should be set together.
     */
    public void setSignOffLatitude(double signOffLatitude) {
        this.signOffLatitude = signOffLatitude;
    }

    public double getSignOffLongitude() {
        return signOffLongitude;
    }

    public void setSignOffLongitude(double signOffLongitude) {
        this.signOffLongitude = signOffLongitude;
    }

    public String getSignOffRemark() {
        return signOffRemark;
    }

    public void setSignOffRemark(String signOffRemark) {
        this.signOffRemark = signOffRemark;
    }

    public int getSignOffStatus() {
        return signOffStatus;
    }

    public void setSignOffStatus(int signOffStatus) {
        this.signOffStatus = signOffStatus;
    }

    public int getSignOffWay() {
        return signOffWay;
    }

    public void setSignOffWay(int signOffWay) {
        this.signOffWay = signOffWay;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public int getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Only endTime is written; endTimeStr keeps its old text until setEndTimeStr is called.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSignInRecordTime() {
        return signInRecordTime;
    }

    /**
     * signInRecordTime and signOffRecordTime are independent longs; nothing here checks that one
     * comes before the other or falls inside the start and end times.
     */
    public void setSignInRecordTime(long signInRecordTime) {
        this.signInRecordTime = signInRecordTime;
    }

    public long getSignOffRecordTime() {
        return signOffRecordTime;
    }

    public void setSignOffRecordTime(long signOffRecordTime) {
        this.signOffRecordTime = signOffRecordTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * startTime and endTime are stored separately, with no check that startTime is the earlier of
     * the two.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(long statisticsDate) {
        this.statisticsDate = statisticsDate;
    }
}
