/*
 * Read-only, Serializable record of one user's evaluation of a course, holding the comment, score,
 * author and creation time.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;

public class ItemAutoCourseEvaluation implements Serializable {
    private String avatar;
    private String comment;
    private String courseId;
    private long createTime;
    private String id;
    private int score;
    /**
     * Boxed, unlike score, so it can be null; callers that unbox it into an int need a null check
     * first.
     */
    private Integer scoreFlag;
    private String userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Formats createTime through ZYDate.getDate with the date-only pattern yyyy-MM-dd.
     */
    public String getCreateTimeStr() {
        return ZYDate.getDate(createTime, "yyyy-MM-dd");
    }

    public String getId() {
        return id;
    }

    public Integer getScoreFlag() {
        return scoreFlag;
    }

    public int getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
