/*
 * Read-only description of one course with its subject, organisation, teacher and display fields;
 * every field, numeric ones included, is a String exposed only through a getter.
 */
package com.zentevo.hiwill.bean.item;

public class ItemAutoCourse {

    private String id;
    private String subjectId;
    private String name;
    private String description;
    private String poster;
    private String organName;
    private String organIcon;
    /**
     * order and viewNum are text, so comparing them as strings puts "10" before "9"; parse them to
     * numbers before sorting or comparing.
     */
    private String order;
    private String teacher;
    private String viewNum;
    private String subjectName;

    public String getId() {
        return id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPoster() {
        return poster;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganIcon() {
        return organIcon;
    }

    public String getOrder() {
        return order;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
