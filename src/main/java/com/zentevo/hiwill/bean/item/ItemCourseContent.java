/*
 * Serializable, read-only description of one piece of course content: its type, module, order,
 * status and unlock flag, several counts, an optional nested ItemCourseRes resource and the
 * highest score reached. Besides plain getters it offers one display helper that renders the
 * highest score as a whole number.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemCourseContent implements Serializable {
    
    private int contentType;
    private String coverUrl;
    private int duration;
    private String id;
    private int module;
    private String name;
    private int order;
    /**
     * Returned exactly as stored, so callers must handle a null resource.
     */
    private ItemCourseRes resource;
    private int resourceDuration;
    private int resourceType;
    private int score;
    private String sourceId;
    private int status;
    private int trainingNum;
    private int unlockFlag;
    private int questionNum;
    private int cttNum;
    private int vsNum;
    private String studentContentId;
    /**
     * A boxed Float, so a missing score can stay null, unlike the int score field, which reads 0
     * when unset.
     */
    private Float highestScore;

    public int getContentType() {
        return contentType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public ItemCourseRes getResource() {
        return resource;
    }

    public int getResourceDuration() {
        return resourceDuration;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getScore() {
        return score;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public int getTrainingNum() {
        return trainingNum;
    }

    public int getUnlockFlag() {
        return unlockFlag;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getCttNum() {
        return cttNum;
    }

    public int getVsNum() {
        return vsNum;
    }

    public String getStudentContentId() {
        return studentContentId;
    }

    public Float getHighestScore() {
        return highestScore;
    }
    
    /**
     * Rounds half up to no decimals, so 87.5 gives "88"; a null highestScore is formatted as the
     * text "null" rather than throwing.
     */
    public String getHighestScoreStr() {
        return String.format("%.0f", highestScore);
    }
}
