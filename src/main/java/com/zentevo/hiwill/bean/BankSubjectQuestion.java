/*
 * Read-only page of a question bank: the bank id, its total question count and the questions
 * loaded with it.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemQuestion;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 题库
 * </pre>
 */
public class BankSubjectQuestion {

    /**
     * (字符串)试题id
     */
    private String id;
    /**
     * (字符串)题库id
     */
    private String subjectId;
    /**
     * 题库总题数
     */
    private int sumQuestion;
    /**
     * (list)题库试题
     */
    private ArrayList<ItemQuestion> questionListModel;

    public String getId() {
        return id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * sumQuestion is a separate field, not the size of questionListModel.
     */
    public int getSumQuestion() {
        return sumQuestion;
    }

    public ArrayList<ItemQuestion> getQuestionListModel() {
        return questionListModel;
    }
}
