/*
 * Maps a question-bank subject entry from JSON with Gson, renaming two keys onto clearer field
 * names. Only exercisesNum can change after parsing.
 */
package com.zentevo.hiwill.bean.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemExamBankSubject implements Serializable {

    /**
     * Gson fills bankId from the JSON key id and subjectName from the key name, while subjectId
     * keeps its own key. Renaming these fields leaves parsing unchanged; editing the annotations
     * changes it.
     */
    @SerializedName("id")
    private String bankId;
    private String subjectId;
    @SerializedName("name")
    private String subjectName;
    private int status;
    private int exercisesNum;
    private int total;

    public String getBankId() {
        return bankId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getStatus() {
        return status;
    }

    public int getExercisesNum() {
        return exercisesNum;
    }

    public int getTotal() {
        return total;
    }

    public void setExercisesNum(int exercisesNum) {
        this.exercisesNum = exercisesNum;
    }
}
