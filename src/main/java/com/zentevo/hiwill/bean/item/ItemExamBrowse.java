/*
 * Groups the ItemQuestion list of one question type with its question count; the values are read
 * only through getters.
 */
package com.zentevo.hiwill.bean.item;

import java.util.ArrayList;

public class ItemExamBrowse {
    private String questionType;
    private int sumQuestionNum;
    private Integer questionTypeSumScore;
    private ArrayList<ItemQuestion> questionList;

    public String getQuestionType() {
        return questionType;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public ArrayList<ItemQuestion> getQuestionList() {
        return questionList;
    }
}
