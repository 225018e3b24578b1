/*
 * Describes one chapter of a course with its resource URL, cover, type and duration, all
 * read-only. A progress value is the only field a caller can set.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemPrivateAutoCourseChapter implements Serializable{

    private String id;
    private String chapterNo;
    private String courseId;
    private String description;
    private int duration;
    private String name;
    private String resourceCoverUrl;
    private String resourceType;
    private String resourceUrl;

    /**
     * Starts at 0 and changes only through setProgress or reflection. Java serialization carries
     * the updated value along with the object.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getResourceCoverUrl() {
        return resourceCoverUrl;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
