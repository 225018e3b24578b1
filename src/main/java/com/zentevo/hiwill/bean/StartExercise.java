/*
 * Start of an exercise: its id, a declared question total and the question list. sumQuestionNum is
 * not derived from the list size.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemQuestion;

import java.util.List;

public class StartExercise {
    private String id;
    private int sumQuestionNum;
    private List<ItemQuestion> questionList;

    public String getId() {
        return id;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public List<ItemQuestion> getQuestionList() {
        return questionList;
    }
}
