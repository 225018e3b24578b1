/*
 * Holds one course resource record as a read-only value. Every field is private, with a getter and
 * no setter, so values can only arrive through reflection-based filling such as deserialization. A
 * fresh instance holds nulls and zeros. It is Java-serializable, which works because every field
 * is a String or an int.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemCourseRes implements Serializable{

    private String id;
    private String resourceId;
    private String resourceType;
    private String videoId;
    private String url;
    private String coverUrl;
    private String resourceName;
    private String name;
    private String description;
    /**
     * Int fields such as duration, the flags and playNum default to 0 when never set, so a real 0
     * cannot be told apart from an absent value.
     */
    private int duration;
    private int showFlag;
    private int resourceDelFlag;
    private int showStageFlag;
    private int playNum;

    public String getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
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

    public int getPlayNum() {
        return playNum;
    }

    public int getResourceDelFlag() {
        return resourceDelFlag;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public int getShowStageFlag() {
        return showStageFlag;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }
}
