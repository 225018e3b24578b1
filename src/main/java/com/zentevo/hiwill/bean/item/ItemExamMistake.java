/*
 * Groups the wrongly answered questions of one question type with that type's total and error
 * counts and a score, as parsed by Gson.
 */
package com.zentevo.hiwill.bean.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemExamMistake {

    private String questionType;
    private int sumQuestionNum;
    private int errorQuestionNum;
    private int score;
    /**
     * Gson reads this list from the JSON key errorQuestionList. A missing key leaves it null
     * rather than empty.
     */
    @SerializedName("errorQuestionList")
    private ArrayList<ItemQuestion> errorQuestions;

    public String getQuestionType() {
        return questionType;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public int getErrorQuestionNum() {
        return errorQuestionNum;
    }

    public int getScore() {
        return score;
    }

    public ArrayList<ItemQuestion> getErrorQuestions() {
        return errorQuestions;
    }
}
