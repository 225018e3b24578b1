package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemEvaluation;
import com.zentevo.hiwill.bean.item.ItemTeacher;

import java.util.ArrayList;

/**
 * A course's evaluation form: the teachers to rate and the rating items each of them gets.
 */
public class Evaluation {
    private ArrayList<ItemTeacher> teachers;
    private ArrayList<ItemEvaluation> evaluations;

    public ArrayList<ItemTeacher> getTeachers() {
        return teachers;
    }

    public ArrayList<ItemEvaluation> getEvaluations() {
        return evaluations;
    }
}
