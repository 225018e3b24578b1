/*
 * Holds one course evaluation with the student's name, avatar, comment and score. The creation
 * time is rendered as a date only (year-month-day) through ZYDate.getDate.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;

public class ItemPrivateAutoCourseEvaluation implements Serializable {

    private String id;
    private String courseId;
    private String studentName;
    private String comment;
    private String avatarUrl;
    /**
     * Boxed, so an absent flag stays null and getScoreFlag returns that null. score, by contrast,
     * is a primitive and defaults to 0.
     */
    private Integer scoreFlag;
    private int score;
    private long createTime;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public Integer getScoreFlag() {
        return scoreFlag;
    }

    public String getStudentName() {
        return studentName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return ZYDate.getDate(createTime, "yyyy-MM-dd");
    }
}
