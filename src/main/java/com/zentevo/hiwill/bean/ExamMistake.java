/*
 * Holds an exam's error-type groups, read from the JSON key examErrorTypeList, plus three display
 * switches stored as ints.
 */
package com.zentevo.hiwill.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.hiwill.bean.item.ItemExamMistake;

import java.util.ArrayList;

public class ExamMistake {
    private String id;
    private int showAnalysis;
    private int showErrorRate;
    private int showTestPoint;
    private String name;
    @SerializedName("examErrorTypeList")
    private ArrayList<ItemExamMistake> examErrorTypes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isShowAnalysis() {
        // True only for exactly 1; 0, 2 or any other int gives false, and the other two switches
        // follow the same rule.
        return showAnalysis == 1;
    }

    public boolean isShowErrorRate() {
        return showErrorRate == 1;
    }

    public boolean isShowTestPoint() {
        return showTestPoint == 1;
    }

    public ArrayList<ItemExamMistake> getExamErrorTypes() {
        return examErrorTypes;
    }
}
