package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

/**
 * A lesson of a public video course: its resource (video id or file URL) and, while it downloads,
 * the progress in percent.
 */
public class ItemAutoCourseLesson implements Serializable {
    private String id;
    private String courseId;
    private String name;
    private String resourceType;
    private String resourceUrl;
    private int progress;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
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
