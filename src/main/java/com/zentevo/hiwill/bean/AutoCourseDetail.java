/*
 * Serializable detail of one automatic course: description, chapters with lessons, evaluations,
 * score, organisation, teacher, and the user's comment and join state. The getters return fields
 * as stored, except getDescription, which turns a missing description into an empty string.
 */
package com.zentevo.hiwill.bean;

import android.text.TextUtils;

import com.zentevo.hiwill.bean.item.ItemAutoCourseChapter;
import com.zentevo.hiwill.bean.item.ItemAutoCourseEvaluation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 自动课程
 * </pre>
 */
public class AutoCourseDetail implements Serializable {

    /**
     * (字符串)自动课程id
     */
    private String id;
    /**
     * (int)评论次数
     */
    private int commentCnt;
    /**
     * (字符串)自动课程描述
     */
    private String description;
    /**
     * 课程评价列表
     */
    private ArrayList<ItemAutoCourseEvaluation> evaluationList;
    /**
     * 是否评论（false: 否; true: 是）
     */
    private boolean isCommented;
    /**
     * 是否收藏（false: 否; true: 是）
     */
    private boolean isJoined;
    /**
     * eg:[{description : "", id : "", name : "", source : "", courseId : "", courseName : "", courseOrganId : "", createdBy : "", createdDate : "", status : '', version : 0, poster : "", posterPic : "", subjectId : "", targId : "", updatedBy : "", updatedDate : "", zcyLessonList : [[]]}]
     */
    private ArrayList<ItemAutoCourseChapter> lessonChapterList;
    /**
     * (int)课程章节数量
     */
    private int lessonNum;
    /**
     * (字符串)课程名称
     */
    private String name;
    /**
     * (字符串)课程所在机构图标
     */
    private String organIcon;
    /**
     * (字符串)课程所在机构名
     */
    private String organName;
    /**
     * (字符串)自动课程海报地址
     */
    private String poster;
    /**
     * (float)自动课程评分
     */
    private float score;
    /**
     * (字符串)主题
     */
    private String subjectId;
    /**
     * (字符串)老师名称
     */
    private String teacher;
    /**
     * (int)目标人数
     */
    private int viewNum;

    public String getId() {
        return id;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getDescription() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so either case returns
        // "". Any other text, even only spaces, is returned unchanged.
        return (TextUtils.isEmpty(description)) ? "" : description;
    }

    public ArrayList<ItemAutoCourseEvaluation> getEvaluationList() {
        return evaluationList;
    }

    public boolean isCommented() {
        return isCommented;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public ArrayList<ItemAutoCourseChapter> getLessonChapterList() {
        return lessonChapterList;
    }

    /**
     * lessonNum is a separate field; it is not counted from lessonChapterList, so the two are not
     * checked against each other.
     */
    public int getLessonNum() {
        return lessonNum;
    }

    public String getName() {
        return name;
    }

    public String getOrganIcon() {
        return organIcon;
    }

    public String getOrganName() {
        return organName;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * Returns the score as received, with no rounding or range check.
     */
    public float getScore() {
        return score;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getViewNum() {
        return viewNum;
    }
}
