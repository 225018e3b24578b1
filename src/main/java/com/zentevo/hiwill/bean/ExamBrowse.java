/*
 * Holds an exam's per-question browse list together with three display switches that arrive as
 * ints and are exposed as booleans.
 */
package com.zentevo.hiwill.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.hiwill.bean.item.ItemExamBrowse;

import java.util.ArrayList;

public class ExamBrowse {
    private String id;
    private String name;
    private int showTestPoint;
    private int showAnalysis;
    private int showErrorRate;
    @SerializedName("questionViewList")
    private ArrayList<ItemExamBrowse> questionBrowses;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isShowAnalysis() {
        // Only the exact value 1 turns a switch on; 0, 2 or a missing field (default 0) all read
        // as false.
        return showAnalysis == 1;
    }

    public boolean isShowErrorRate() {
        return showErrorRate == 1;
    }

    public boolean isShowTestPoint() {
        return showTestPoint == 1;
    }

    public ArrayList<ItemExamBrowse> getQuestionBrowses() {
        return questionBrowses;
    }
}
