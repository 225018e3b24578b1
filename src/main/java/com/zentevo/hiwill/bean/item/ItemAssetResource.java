/*
 * Describes one asset resource with its identity, display text, media links, duration and order,
 * read through getters only. It is Serializable, so an instance can be written out with Java
 * serialization together with all of its fields.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemAssetResource implements Serializable {
    
    private String id;
    private String name;
    private String coverUrl;
    private String description;
    private int duration;
    private int order;
    private String resourceType;
    private String url;
    private String videoId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public int getOrder() {
        return order;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Lists all nine fields; string values are wrapped in single quotes, so a null one prints as
     * 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "ItemAssetResource{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", description='" + description + '\'' +
                ", duration=" + duration +
                ", order=" + order +
                ", resourceType='" + resourceType + '\'' +
                ", url='" + url + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
