/*
 * Carries one course test record and turns its numbers into display strings ending in 分, 题 or %,
 * with raw getters alongside the formatted ones. Average and highest scores are boxed Floats, so
 * an absent value stays null and can be shown as a placeholder.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemCourseTest implements Serializable{

    private String id;
    private String contentId;
    private String studentContentId;
    private String studentContentTestId;
    private String sourceId;
    private String sourceNo;
    private String sourceName;
    private int duration;
    private int module;
    private String name;
    private int order;
    private int score;
    private int questionNum;
    private int status;
    private int questionScoreType;
    /**
     * Nullable: null means no value, which the Str getters render as --分.
     */
    private Float avgScore;
    private Float highestScore;
    private int weight;

    /**
     * Unboxes avgScore, so it may only be called when that value is non-null; getAvgScoreStr is
     * the null-tolerant form.
     */
    public float getAvgScore() {
        return avgScore;
    }

    public String getAvgScoreStr(){
        if (avgScore == null){
            return "--分";
        }
        // %.0f rounds half up to a whole number, so 85.5 becomes 86分 and 85.4 becomes 85分.
        return String.format("%.0f分",avgScore);
    }

    public String getContentId() {
        return contentId;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Same precondition as getAvgScore: highestScore must be non-null.
     */
    public float getHighestScore() {
        return highestScore;
    }

    public String getHighestScoreStr(){
        if (highestScore == null){
            return "--分";
        }
        return String.format("%.0f分",highestScore);
    }

    public String getId() {
        return id;
    }

    public int getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    /**
     * For a questionNum of 10 this yields 共10题.
     */
    public String getQuestionNumStr() {
        return String.format("共%d题",questionNum);
    }

    public int getQuestionScoreType() {
        return questionScoreType;
    }

    public int getScore() {
        return score;
    }

    /**
     * score is a primitive, so an unset score prints as 0分 rather than a placeholder.
     */
    public String getScoreStr(){
        return String.format("%d分",score);
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStudentContentId() {
        return studentContentId;
    }

    public String getStudentContentTestId() {
        return studentContentTestId;
    }

    public int getWeight() {
        return weight;
    }

    public String getWeightStr() {
       // %% is a literal percent sign, so a weight of 30 gives 30%.
       return String.format("%d%%",weight);
    }
}
