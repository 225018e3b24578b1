/*
 * Detail of one training session: timing, enrolment numbers and status codes, cancellation and
 * sign-out data, rooms and resources. Gson maps collectionFlag to isCollected and sectionNameArray
 * to sectionList. openDate, applyEndDate and cancelEndDate are longs that the ...Str getters
 * format through ZYDate.getDate, while startTime and endTime arrive as Strings and are returned
 * untouched. getRoomName is the only getter that builds a value, by joining the room names.
 */
package com.zentevo.hiwill.bean;

import com.google.gson.annotations.SerializedName;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.bean.item.ItemCourseRes;
import com.zentevo.hiwill.bean.item.ItemRoom;

import java.util.ArrayList;

public class TrainingDetail {
    private String id;
    private String name;
    private long openDate;
    private String startTime;
    private String endTime;
    private String poster;
    private int status;
    private int applyStatus;
    private long applyEndDate;
    private String description;
    private String subjectName;
    private String statusName;
    private int evaluationFlag;
    private String teacherEvaluationId;
    @SerializedName("collectionFlag")
    private boolean isCollected;
    private int maxMembers;
    private int minMembers;
    private int applyAmount;
    private int remainPlaces;
    private int sectionFlag;
    private int cancelStatusFlag;//是否是可取消状态
    /**
     * sectionFlag and sectionList are independent, and nothing here checks that a set flag comes
     * with a non-null list.
     */
    @SerializedName("sectionNameArray")
    private ArrayList<String> sectionList;
    private ArrayList<ItemRoom> roomList;
    private ArrayList<ItemCourseRes> resourceList;
    private String skillNames;
    private String teacherNames;
    private String equipmentNames;
    private String cancelContent;//取消原因
    private long cancelEndDate;//截止时间
    private int signOutFlag;//是否签退
    private long latestSignOutTime;//最晚签退签到时间 (毫秒)

    public String getSkillNames() {
        return skillNames;
    }

    public int getEvaluationFlag() {
        return evaluationFlag;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public String getDescription() {
        return description;
    }

    public long getApplyEndDate() {
        return applyEndDate;
    }

    /**
     * This includes hour and minute, unlike getOpenDateStr and getCancelEndStr, which format the
     * date only.
     */
    public String getApplyEndDateStr() {
        return ZYDate.getDate(applyEndDate, "yyyy-MM-dd HH:mm");
    }

    public int getRemainPlaces() {
        return remainPlaces;
    }

    public int getApplyAmount() {
        return applyAmount;
    }

    public String getEquipmentNames() {
        return equipmentNames;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getName() {
        return name;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public int getMinMembers() {
        return minMembers;
    }

    public String getId() {
        return id;
    }

    public String getPoster() {
        return poster;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherEvaluationId() {
        return teacherEvaluationId;
    }

    public long getOpenDate() {
        return openDate;
    }

    public String getOpenDateStr() {
        return ZYDate.getDate(openDate, "yyyy-MM-dd");
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSectionFlag() {
        return sectionFlag;
    }

    public ArrayList<String> getSectionList() {
        return sectionList;
    }

    public String getCancelContent() {
        return cancelContent;
    }

    public long getCancelEndDate() {
        return cancelEndDate;
    }

    /**
     * Formats only the day. A cancelEndDate of 0 is not treated specially and is passed to
     * ZYDate.getDate like any other value.
     */
    public String getCancelEndStr() {
        return ZYDate.getDate(cancelEndDate, "yyyy-MM-dd");
    }

    public int getCancelStatusFlag() {
        return cancelStatusFlag;
    }

    public int getSignOutFlag() {
        return signOutFlag;
    }

    public long getLatestSignOutTime() {
        return latestSignOutTime;
    }

    public ArrayList<ItemRoom> getRoomList() {
        return roomList;
    }

    /**
     * Returns null rather than an empty string when roomList is null or empty, so callers must
     * check for null.
     */
    public String getRoomName() {
        if (roomList != null && roomList.size() > 0) {
            StringBuilder roomNames = new StringBuilder();
            for (ItemRoom itemRoom : roomList) {
                // Every name is followed by a comma, and StringBuilder.append turns a null name
                // into the text null.
                roomNames.append(itemRoom.getName()).append(",");
            }
            // Drops the trailing comma: rooms named A and B build A,B, and return A,B, while a
            // single room C gives C.
            return roomNames.substring(0, roomNames.length() - 1);
        } else {
            return null;
        }
    }

    public ArrayList<ItemCourseRes> getResourceList() {
        return resourceList;
    }

    /**
     * Backed by the JSON key collectionFlag, not isCollected.
     */
    public boolean isCollected() {
        return isCollected;
    }
}
