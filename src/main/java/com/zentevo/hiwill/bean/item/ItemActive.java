/*
 * Holds one activity as read-only data: dates as long values, flags and counts as ints, and the
 * rooms it uses. Besides plain getters it offers display strings built from the raw fields on each
 * call, so nothing is cached and every call formats afresh.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.util.List;
import java.util.stream.Collectors;

public class ItemActive {

    private String applicantUserName;
    private long applyEndDate;
    private long cancelEndDate;
    private String categoryId;
    private String categoryName;
    private String description;
    private long endDate;
    private String id;
    private int materialFlag;
    private String name;
    private int participantsNum;
    private String phone;
    private int prepareMaterialFlag;
    private List<ItemRoom> roomList;
    /**
     * Stored apart from roomList; no code here keeps the id string and the room list in step.
     */
    private String roomIds;
    private int signStatus;
    private long startDate;
    private int status;

    public String getApplicantUserName() {
        return applicantUserName;
    }

    public long getApplyEndDate() {
        return applyEndDate;
    }

    /**
     * Each date-string getter passes its long field to ZYDate.getDate with the pattern yyyy-MM-dd
     * HH:mm, while the raw long stays available for comparisons.
     */
    public String getApplyEndDateStr() {
        return ZYDate.getDate(applyEndDate, "yyyy-MM-dd HH:mm");
    }

    public long getCancelEndDate() {
        return cancelEndDate;
    }

    public String getCancelEndDateStr() {
        return ZYDate.getDate(cancelEndDate, "yyyy-MM-dd HH:mm");
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getEndDateStr() {
        return ZYDate.getDate(endDate, "yyyy-MM-dd HH:mm");
    }

    public String getId() {
        return id;
    }

    public int getMaterialFlag() {
        return materialFlag;
    }

    public String getName() {
        return name;
    }

    public int getParticipantsNum() {
        return participantsNum;
    }

    /**
     * For a participantsNum of 12 this returns 人数：12人.
     */
    public String getParticipantsNumStr() {
        return String.format("人数：%d人", participantsNum);
    }

    public String getPhone() {
        return phone;
    }

    public int getPrepareMaterialFlag() {
        return prepareMaterialFlag;
    }

    public String getRoomIds() {
        return roomIds;
    }

    public List<ItemRoom> getRoomList() {
        return roomList;
    }

    /**
     * Joins room names with 、 in list order: rooms A and B give 房间：A、B, an empty list gives just
     * 房间：, and a null roomList throws NullPointerException before any text is built.
     */
    public String getRoomListStr() {
        return String.format("房间：%s", roomList.stream().map(ItemRoom::getName).collect(Collectors.joining("、")));
    }

    public int getSignStatus() {
        return signStatus;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStartDateStr() {
        return ZYDate.getDate(startDate, "yyyy-MM-dd HH:mm");
    }

    public int getStatus() {
        return status;
    }
    

}
