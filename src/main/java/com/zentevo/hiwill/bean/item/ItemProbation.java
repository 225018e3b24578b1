/*
 * Holds one entry linking a probation department and a teacher to a course by week, section and
 * courseDate. Every field is read-only. courseDate is returned as a raw long with no formatted
 * form, so callers must convert it themselves.
 */
package com.zentevo.hiwill.bean.item;

public class ItemProbation {

    private String id;
    private String probationDeptId;
    private String probationDeptName;
    private String teacherId;
    private String teacherName;
    private String week;
    private String sectionName;
    private String courseInfo;
    private long courseDate;
    private String courseName;

    public long getCourseDate() {
        return courseDate;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getId() {
        return id;
    }

    public String getProbationDeptId() {
        return probationDeptId;
    }

    public String getProbationDeptName() {
        return probationDeptName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getWeek() {
        return week;
    }
}
