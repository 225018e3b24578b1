/*
 * Serializable grade sheet for an internship exit: an int attendance flag, scores held as strings,
 * a tutor's text and a teacher evaluation list. The list's elements must also be serializable for
 * Java serialization to succeed.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemInternshipExitEvaluation;

import java.io.Serializable;
import java.util.ArrayList;

public class InternshipExitGrade implements Serializable {
    private String id;
    private int attendancePassFlag;//考勤是否合格
    /**
     * Scores are String values returned unparsed, so a caller that needs numbers must parse them
     * and handle null or non-numeric text.
     */
    private String caseScore;
    private String skillScore;
    private String theoryScore;
    private String tutorEvaluate;
    private ArrayList<ItemInternshipExitEvaluation> teacherEvaluationList;

    public String getId() {
        return id;
    }

    public int getAttendancePassFlag() {
        return attendancePassFlag;
    }

    public String getCaseScore() {
        return caseScore;
    }

    public String getSkillScore() {
        return skillScore;
    }

    public String getTheoryScore() {
        return theoryScore;
    }

    public String getTutorEvaluate() {
        return tutorEvaluate;
    }

    public ArrayList<ItemInternshipExitEvaluation> getTeacherEvaluationList() {
        return teacherEvaluationList;
    }
}
