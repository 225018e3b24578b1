/*
 * Holds one exam's time window, scoring lines and question types. Two helpers render the start and
 * end timestamps through ZYDate.getDate with the pattern year-month-day hour:minute.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemExam implements Serializable{

    private String id;
    private String name;
    private int score;
    private long startTime;
    private long endTime;
    private int examDuration;
    private int examTimeType;
    private String description;
    private int passLine;
    private int outstandingLine;
    /**
     * Boxed so it can be null. getExamResult hands that null straight to callers, who must check
     * it before unboxing.
     */
    private Integer examResult;
    private String paperId;
    private int sumScore;
    private int showResult;
    /**
     * Returned by reference from getQuestionTypeList, so any change a caller makes to the list
     * shows up in this object.
     */
    private ArrayList<String> questionTypeList;

    public int getShowResult() {
        return showResult;
    }

    public int getScore() {
        return score;
    }

    public Integer getExamResult() {
        return examResult;
    }

    public ArrayList<String> getQuestionTypeList() {
        return questionTypeList;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public int getExamTimeType() {
        return examTimeType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOutstandingLine() {
        return outstandingLine;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getPassLine() {
        return passLine;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSumScore() {
        return sumScore;
    }

    /**
     * Passes startTime on unchecked, so an unset field (0) is formatted like any other value;
     * getEndTimeStr does the same for endTime.
     */
    public String getStartTimeStr(){
        return ZYDate.getDate(startTime,"yyyy-MM-dd HH:mm");
    }

    public String getEndTimeStr(){
        return ZYDate.getDate(endTime,"yyyy-MM-dd HH:mm");
    }
}
