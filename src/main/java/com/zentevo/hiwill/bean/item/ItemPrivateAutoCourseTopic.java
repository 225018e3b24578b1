package com.zentevo.hiwill.bean.item;

import java.util.List;

/**
 * A topic of the institution's own courses, with the courses under it.
 */
public class ItemPrivateAutoCourseTopic {
    private String id;
    private String name;
    private List<ItemPrivateAutoCourse> courseList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ItemPrivateAutoCourse> getCourseList() {
        return courseList;
    }
}
