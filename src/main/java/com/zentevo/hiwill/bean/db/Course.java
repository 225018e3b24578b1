/*
 * greenDAO entity for a course whose lessons are stored on the device. The unique constraint
 * allows one row per courseId, and id is the auto-increment key. Every field has a getter and a
 * setter so greenDAO can read and fill rows. The class is Serializable, so a Course can be put in
 * an Intent or a Bundle.
 */
package com.zentevo.hiwill.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

import java.io.Serializable;

/**
 * A course that has lessons cached on this device (table COURSE, see CourseDao). from is
 * "hiwill" for platform courses, otherwise the name of the institution that owns it.
 */
@Entity
public class Course implements Serializable {

    /**
     * A boxed Long rather than long: a null id tells greenDAO to insert a new row and assign the
     * key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Inserting a second row with the same courseId violates the unique index and fails in the
     * database.
     */
    @Unique
    private String courseId;
    private String name;
    private String poster;
    private String organName;
    private String from;
    /**
     * Number of lessons; as a primitive int it reads 0 until it is set.
     */
    private int lessonNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }
}
