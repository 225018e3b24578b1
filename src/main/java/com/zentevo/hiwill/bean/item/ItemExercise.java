/*
 * Describes one exercise set with its library name and counts. It is Java-serializable and has
 * fluent setters for name and exerciseNum, so an instance can be built or adjusted in one chain.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemExercise implements Serializable{

    private String id;
    private String name;
    private int status;
    private int sumQuestionNum;
    private String libraryName;
    private int exerciseNum;

    public int getExerciseNum() {
        return exerciseNum;
    }

    public String getId() {
        return id;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public ItemExercise setName(String name){
        this.name = name;
        return this;
    }

    /**
     * Returns this, so for example new ItemExercise().setName(x).setExerciseNum(3) sets both
     * fields in one expression.
     */
    public ItemExercise setExerciseNum(int exerciseNum){
        this.exerciseNum = exerciseNum;
        return this;
    }
}
