package com.zentevo.hiwill.bean.item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chapter of a public video course with its lessons.
 */
public class ItemAutoCourseChapter implements Serializable {
    private String id;
    private String name;
    private ArrayList<ItemAutoCourseLesson> lessonList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ItemAutoCourseLesson> getLessonList() {
        return lessonList;
    }
}
