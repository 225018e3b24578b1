/*
 * Plain data holder for one LESSON row; LessonDao copies the cursor columns into it through the
 * setters in field order (id at the offset, savePath at offset + 9) and binds the getters back as
 * statement parameters 1 to 10.
 */
package com.zentevo.hiwill.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One lesson download of one user (table LESSON, see LessonDao). vid is the download key;
 * status: -1 new, 0 preparing, 1 downloading, 2 finished (savePath set), 3 error, 4 stopped.
 */
@Entity
public class Lesson {

    /**
     * Null until the row is first inserted; LessonDao.updateKeyAfterInsert then writes the SQLite
     * row id here, and LessonDao.hasKey reports whether it is set.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String courseId;
    private String lessonId;
    private String vid;
    private String name;
    private String type;
    /**
     * A primitive, so LessonDao always binds it and its column is NOT NULL; a size that was never
     * set is stored as 0.
     */
    private long size;
    /**
     * A Lesson whose status was never set holds 0 here, not -1, because int fields start at 0.
     */
    private int status;
    private String savePath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
