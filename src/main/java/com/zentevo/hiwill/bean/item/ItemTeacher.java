/*
 * Holds a teacher's id, name, avatar and position, plus a list of ItemEvaluation ratings that
 * setEvaluations replaces as a whole.
 */
package com.zentevo.hiwill.bean.item;

import java.util.ArrayList;

/**
 * A teacher to evaluate, with the ratings given to them on the evaluation screen.
 */
public class ItemTeacher {
    private String id;
    private String name;
    private String avatar;
    private String position;
    private ArrayList<ItemEvaluation> evaluations;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public ArrayList<ItemEvaluation> getEvaluations() {
        return evaluations;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getEvaluations.
     */
    public void setEvaluations(ArrayList<ItemEvaluation> evaluations) {
        this.evaluations = evaluations;
    }
}
