/*
 * Models one training course listing built from JSON, with its schedule, status codes, collection
 * state, sections and rooms. Display text is assembled on demand. getLabTimeStr and getOpenTimeStr
 * combine openDate with either the start and end times or the section names, and getRoomName joins
 * the room names. Chainable setters let status, statusFlag, applyStatus and the collection flag
 * change after loading.
 */
package com.zentevo.hiwill.bean.item;

import com.google.gson.annotations.SerializedName;
import com.zentevo.base.util.ZYDate;

import java.util.ArrayList;

public class ItemTraining {

    private String skillNames, name, id, statusName, startTime, endTime, subjectName, timePeriod, timeFrame,poster;
    /**
     * Gson maps the JSON key "collectionFlag" onto isCollected, which the field name alone would
     * not match.
     */
    @SerializedName(value = "collectionFlag")
    private boolean isCollected;
    private long openDate;
    private int status, statusFlag, sectionFlag, courseType, signStatus;
    /**
     * Read from "sectionNameArray". The time-string methods use it only when sectionFlag is
     * nonzero.
     */
    @SerializedName(value = "sectionNameArray")
    private ArrayList<String> sectionList;
    private ArrayList<ItemRoom> roomList;
    /**
     * Boxed, so a missing value stays null and differs from a received 0. Callers unboxing it must
     * check for null first.
     */
    private Integer applyStatus;

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public ItemTraining setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
        return this;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public String getName() {
        return name;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getId() {
        return id;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getOpenDate() {
        return openDate;
    }

    public int getStatus() {
        return status;
    }

    public ItemTraining setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public ItemTraining setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
        return this;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public String getPoster() {
        return poster;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getLabTimeStr(){
        String dateStr= ZYDate.getDate(openDate,"MM/dd");
        // When sectionFlag is 0, the line uses startTime and endTime as given. Any other value
        // lists the section names instead, which then requires a non-null sectionList.
        if (sectionFlag==0)
            return dateStr +" "+ ZYDate.getWeekOfDate(openDate,"周")+" "+startTime+"-"+endTime;

        StringBuilder builder = new StringBuilder();
        for (String str : sectionList){
            builder.append(str).append("、");
        }
        // Drops the trailing separator, so sections ["1","2"] build "1、2、" and become "1、2". An
        // empty list gives an empty string.
        String tempTime=builder.length()>0?builder.subSequence(0,builder.length()-1).toString():"";
        return dateStr +" "+ ZYDate.getWeekOfDate(openDate,"周")+" "+tempTime;
    }

    public String getOpenTimeStr(){
        String dateStr= ZYDate.getDate(openDate,"MM/dd");
        // Needs startTime and endTime of at least five characters and keeps their first five, e.g.
        // "08:30:00" becomes "08:30". Unlike getLabTimeStr, it adds no week text.
        if (sectionFlag==0)
            return dateStr +" "+startTime.substring(0,5)+"-"+endTime.substring(0,5);

        StringBuilder builder = new StringBuilder();
        for (String str : sectionList){
            builder.append(str).append("、");
        }
        String tempTime=builder.length()>0?builder.subSequence(0,builder.length()-1).toString():"";
        return dateStr +" "+ tempTime;
    }

    public int getSectionFlag() {
        return sectionFlag;
    }

    public ArrayList<String> getSectionList() {
        return sectionList;
    }

    public ArrayList<ItemRoom> getRoomList() {
        return roomList;
    }

    public String getRoomName(){
        // Returns null rather than an empty string when the room list is null or empty, so callers
        // must check the result.
        if (roomList!=null && roomList.size()>0){
            StringBuilder builder = new StringBuilder();
            for (ItemRoom room : roomList){
                builder.append(room.getName()).append(",");
            }
            // Removes the last comma, so rooms named A and B give "A,B". A room with a null name
            // contributes the text "null".
            return builder.substring(0,builder.length()-1);
        }
        return null;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public ItemTraining setCollected(boolean collected) {
        isCollected = collected;
        return this;
    }

    public int getSignStatus() {
        return signStatus;
    }
}
