/*
 * Detail of one course with its teacher, subject, rating figures, joined and commented flags, and
 * chapter list. Every getter returns the stored field as is, except getDescription, which maps
 * null or empty text to an empty string, and canJoin, which inverts joinedFlag. Java serialization
 * also writes chapterList, so its chapter items must be serializable.
 */
package com.zentevo.hiwill.bean;

import android.text.TextUtils;

import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseChapter;

import java.io.Serializable;
import java.util.ArrayList;

public class PrivateAutoCourseDetail implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private String subjectId;
    private String subjectName;
    private String teacher;
    private String unitName;
    private String description;
    private int chapterNum;
    private float evaluationScore;
    private int evaluationNum;
    private int playNum;
    private int viewNum;
    private boolean joinedFlag;
    private boolean commentedFlag;//是否已评论
    private ArrayList<ItemPrivateAutoCourseChapter> chapterList;

    public int getChapterNum() {
        return chapterNum;
    }

    public boolean isCommented() {
        return commentedFlag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        // TextUtils.isEmpty is true for null and for length 0, so this never returns null; a
        // description made only of spaces is returned unchanged.
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public int getEvaluationNum() {
        return evaluationNum;
    }

    public float getEvaluationScore() {
        return evaluationScore;
    }

    public String getId() {
        return id;
    }

    /**
     * A course can be joined while the user has not joined it yet.
     */
    public boolean canJoin() {
        // A joinedFlag of false, which is also the field's default, makes the course joinable.
        return !joinedFlag;
    }

    public String getName() {
        return name;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getViewNum() {
        return viewNum;
    }

    public ArrayList<ItemPrivateAutoCourseChapter> getChapterList() {
        return chapterList;
    }
}
