/*
 * Describes a course awaiting sign-out by id, name, course time, room name, latest sign-out time
 * and an integer course type. The times are kept as strings exactly as received, with no parsing.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemSignOut implements Serializable {

    private String id,name,courseTime,latestSignOutTime,roomName;
    private int courseType;

    public String getCourseTime() {
        return courseTime;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getId() {
        return id;
    }

    public String getLatestSignOutTime() {
        return latestSignOutTime;
    }

    public String getName() {
        return name;
    }

    public String getRoomName() {
        return roomName;
    }
}
