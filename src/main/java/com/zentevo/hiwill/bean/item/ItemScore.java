/*
 * Holds one score record with library and item names, a missed-exam flag, a weight type, the score
 * and its total, and a list of ItemGrade entries. Scores are doubles, so fractional points are
 * kept. Every field is read-only after deserialization.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemScore implements Serializable {

    private String id,libraryName,itemName;
    private int missAnExamFlag,weightType;
    private double score,sumScore;
    private ArrayList<ItemGrade> gradeList;

    public ArrayList<ItemGrade> getGradeList() {
        return gradeList;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public int getMissAnExamFlag() {
        return missAnExamFlag;
    }

    public double getScore() {
        return score;
    }

    public double getSumScore() {
        return sumScore;
    }

    public int getWeightType() {
        return weightType;
    }
}
