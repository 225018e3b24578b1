/*
 * Describes one exam paper and its questions, with display switches for test points, analysis and
 * error rates. Gson fills it from JSON and accepts either of two key names for duration, question
 * count and question list. Code can also build an Exam through one of the two constructors and
 * adjust it with setters, each of which returns the same object. Java serialization of an Exam
 * includes questionList, so each ItemQuestion in it must be serializable as well.
 */
package com.zentevo.hiwill.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.hiwill.bean.item.ItemQuestion;

import java.io.Serializable;
import java.util.ArrayList;

public class Exam implements Serializable {
    private String id;
    private String name;
    /**
     * 考试时间
     */
    @SerializedName(value = "examDuration", alternate = "duration")
    private int duration;
    /**
     * 试卷时间类型
     */
    @SerializedName("examTimeType")
    private int timeType;
    /**
     * questionCount is kept apart from questionList and is never derived from its size, so the two
     * can disagree.
     */
    @SerializedName(value = "sumQuestion", alternate = "questionNum")
    private int questionCount;
    private boolean isShowTestPoint;
    private boolean isShowAnalysis;
    private boolean isShowErrorRate;
    @SerializedName(value = "questionListModel", alternate = "questionList")
    private ArrayList<ItemQuestion> questionList;
    private int scoreType;
    private boolean questionReviewFlag;
    private boolean questionTypeReviewFlag;

    /**
     * Leaves questionCount and questionList unset (0 and null). Neither constructor sets duration,
     * timeType, scoreType or the review flags.
     */
    public Exam(String id, String name, boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        this.id = id;
        this.name = name;
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
    }

    /**
     * Unlike the other constructor, this one leaves name null.
     */
    public Exam(String id, int questionCount, boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate,
                ArrayList<ItemQuestion> questionList) {
        this.id = id;
        this.questionCount = questionCount;
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
        this.questionList = questionList;
    }

    public int getDuration() {
        return duration;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this so calls can be chained, as in new Exam(...).setName(n).setQuestionCount(10).
     */
    public Exam setId(String id) {
        this.id = id;
        return this;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public Exam setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
        return this;
    }

    public ArrayList<ItemQuestion> getQuestionList() {
        return questionList;
    }

    public Exam setQuestionList(ArrayList<ItemQuestion> questionList) {
        this.questionList = questionList;
        return this;
    }

    public String getName() {
        return name;
    }

    public Exam setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isShowTestPoint() {
        return isShowTestPoint;
    }

    public boolean isShowAnalysis() {
        return isShowAnalysis;
    }

    public boolean isShowErrorRate() {
        return isShowErrorRate;
    }

    public int getScoreType() {
        return scoreType;
    }

    public boolean isQuestionReview() {
        return questionReviewFlag;
    }

    public boolean isQuestionTypeReview() {
        return questionTypeReviewFlag;
    }
}
