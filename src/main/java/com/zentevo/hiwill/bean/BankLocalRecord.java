/*
 * Mutable local progress record for one question-bank session. It is created with the bank id,
 * name, start time, total question count and the number of answers already given. For each answer
 * call addCurrentAnswerCount, for each correct one also addCurrentCorrectCount, and add each wrong
 * question to the mistake list. setEndTime closes the session so getDuration can return seconds.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemQuestion;

import java.io.Serializable;
import java.util.ArrayList;

public class BankLocalRecord implements Serializable {

    private String id;
    private String name;
    private long startTime;
    private long endTime;
    private int currentAnswerCount;
    private int currentCorrectCount;
    private int totalCount;
    private int answerCount;
    /**
     * 题库的当前错题列表
     */
    private ArrayList<ItemQuestion> currentMistakeList = new ArrayList<>();
    /**
     * 是否完成
     */
    private boolean isCompleted;

    public BankLocalRecord(String id, String name, long startTime, int totalCount, int answerCount) {

        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.totalCount = totalCount;
        this.answerCount = answerCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取耗时，以秒为单位
     */
    public long getDuration() {
        // Inputs are millisecond timestamps: start 1000 and end 61000 give 60. Before setEndTime
        // is called, endTime is 0 and the result is negative.
        return (endTime - startTime) / 1000;
    }

    public int getCurrentAnswerCount() {
        return currentAnswerCount;
    }

    public int getCurrentCorrectCount() {
        return currentCorrectCount;
    }

    public int getCurrentMistakeCount() {
        // Wrong answers are answered minus correct, e.g. 5 answered and 3 correct give 2.
        return currentAnswerCount - currentCorrectCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getSurplusCount() {
        // Cannot go below zero as long as answerCount starts no higher than totalCount, because
        // addCurrentAnswerCount caps it.
        return totalCount - answerCount;
    }

    public ArrayList<ItemQuestion> getCurrentMistakeList() {
        return currentMistakeList;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public BankLocalRecord setEndTime(long endTime) {
        this.endTime = endTime;
        // Returns this so calls can be chained.
        return this;
    }

    public void addCurrentAnswerCount() {
        // answerCount is capped at totalCount: with a total of 10 and 10 answered, it stays 10.
        // currentAnswerCount below still grows on every call.
        if (++answerCount > totalCount) {
            answerCount = totalCount;
        }

        currentAnswerCount++;
    }

    public void addCurrentCorrectCount() {
        currentCorrectCount++;
    }

    public void addCurrentMistakeQuestion(ItemQuestion question) {
        currentMistakeList.add(question);
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}
