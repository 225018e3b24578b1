/*
 * Carries the tutor profile attached to a schedule: identifiers, name, avatar, department,
 * description, phone and a student limit. All values are read-only after Gson fills them, so a
 * missing studentMaxLimit reads as 0 and missing strings read as null.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemScheduleTeacher implements Serializable {

    private String id,userId,userName,avatar,deptId,deptName,description,phone;
    private int studentMaxLimit;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getStudentMaxLimit() {
        return studentMaxLimit;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

}
