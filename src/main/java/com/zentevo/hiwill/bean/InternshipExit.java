/*
 * Carries one internship exit record: case reports, teacher evaluations and the student's leave
 * evaluation, with each evaluation list or text paired with an int flag. The getters return the
 * raw flags and lists, so callers must read the flags and handle a null list or text themselves.
 * Nothing here checks that a flag matches its data.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemInternshipExitCase;
import com.zentevo.hiwill.bean.item.ItemInternshipExitEvaluation;

import java.util.ArrayList;

/**
 * 实习出科考试
 */
public class InternshipExit {
    private String id;
    private ArrayList<ItemInternshipExitCase> caseReportList;
    private int teacherEvaluationFlag;//是否有出科评价
    private ArrayList<ItemInternshipExitEvaluation> teacherEvaluationList;
    private int studentLeaveEvaluateFlag;//带教老师是否有右滑评价的
    private String studentLeaveEvaluate;

    public String getId() {
        return id;
    }

    public ArrayList<ItemInternshipExitCase> getCaseReportList() {
        return caseReportList;
    }

    public int getTeacherEvaluationFlag() {
        return teacherEvaluationFlag;
    }

    public ArrayList<ItemInternshipExitEvaluation> getTeacherEvaluationList() {
        return teacherEvaluationList;
    }

    public int getStudentLeaveEvaluateFlag() {
        return studentLeaveEvaluateFlag;
    }

    public String getStudentLeaveEvaluate() {
        return studentLeaveEvaluate;
    }
}
