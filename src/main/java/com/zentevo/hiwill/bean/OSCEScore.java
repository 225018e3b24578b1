/*
 * Read-only score record naming an exam by id and name, with a double total and a list of item
 * scores. There are no setters, so only reflection or deserialization can fill the fields.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemScore;

import java.util.ArrayList;

public class OSCEScore {
    private String id;
    private String examId;
    private String examName;
    private double score;
    private ArrayList<ItemScore> itemList;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getId() {
        return id;
    }

    public double getScore() {
        return score;
    }

    public ArrayList<ItemScore> getItemList() {
        return itemList;
    }
}
