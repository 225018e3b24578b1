/*
 * Data holder for one scheduled activity with its rooms, skills to assess and attachments; it
 * declares no setters or constructor. Besides the raw getters, the *Str methods build display
 * text. Timestamps are formatted by ZYDate with the pattern yyyy-MM-dd HH:mm, and only start and
 * end get a Chinese label. Room and skill lists become their names joined by 、.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.bean.item.ItemQuestionRes;
import com.zentevo.hiwill.bean.item.ItemRoom;
import com.zentevo.hiwill.bean.item.ItemSkill;

import java.util.List;
import java.util.stream.Collectors;

public class Active {

    /**
     * (字符串)申请人单位
     */
    private String applicantDeptName;
    /**
     * (字符串)申请人
     */
    private String applicantUserName;
    /**
     * (日期)申请截止日期
     */
    private long applyEndDate;
    /**
     * (日期)取消报名截止日期
     */
    private long cancelEndDate;
    /**
     * (字符串)活动主题id
     */
    private String categoryId;
    /**
     * (字符串)活动主题名称
     */
    private String categoryName;
    /**
     * (字符串)活动描述
     */
    private String description;
    /**
     * (日期)结束时间
     */
    private long endDate;
    /**
     * (字符串)活动id
     */
    private String id;
    /**
     * (int)配套教材可见
     */
    private int materialFlag;
    /**
     * (字符串)活动名称
     */
    private String name;
    /**
     * (int)人数
     */
    private int participantsNum;
    /**
     * (字符串)联系人电话
     */
    private String phone;
    /**
     * (int)预习材料可见
     */
    private int prepareMaterialFlag;
    /**
     * 附件列表
     */
    private List<ItemQuestionRes> resourceList;
    /**
     * (字符串)选中的房间ids
     */
    private String roomIds;
    /**
     * 您有房间使用(已选中的房间列表)
     */
    private List<ItemRoom> roomList;
    /**
     * (int)允许签离
     */
    private int signOutFlag;
    /**
     * (int)报名状态 1报名成功 2由于活动人数已满，报名不成功 3活动临时取消
     */
    private int signStatus;
    /**
     * 需要考核的项目列表
     */
    private List<ItemSkill> skillList;
    /**
     * (日期)开始时间
     */
    private long startDate;
    /**
     * (int)状态 1正常 2活动结束 3活动已取消
     */
    private int status;

    public String getApplicantDeptName() {
        return applicantDeptName;
    }

    public String getApplicantUserName() {
        return applicantUserName;
    }

    public long getApplyEndDate() {
        return applyEndDate;
    }

    public String getApplyEndDateStr() {
        // Unlike getStartDateStr and getEndDateStr, this method and getCancelEndDateStr return the
        // bare formatted date with no label.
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
        // Puts the label 结束时间 (end time) in front of the formatted endDate, e.g. "结束时间: " followed
        // by the date text.
        return "结束时间: " + ZYDate.getDate(endDate, "yyyy-MM-dd HH:mm");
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

    public String getPhone() {
        return phone;
    }

    public int getPrepareMaterialFlag() {
        return prepareMaterialFlag;
    }

    public List<ItemQuestionRes> getResourceList() {
        return resourceList;
    }

    public String getRoomIds() {
        return roomIds;
    }

    /**
     * Returns the list itself, so a caller that changes it also changes what getRoomListStr
     * prints.
     */
    public List<ItemRoom> getRoomList() {
        return roomList;
    }

    public String getRoomListStr() {
        // roomList must not be null, or stream() throws NullPointerException. Rooms named A and B
        // give "房间: A、B", and an empty list gives "房间: ".
        return String.format("房间: %s", roomList.stream()
                .map(ItemRoom::getName)
                .collect(Collectors.joining("、")));
    }

    public int getSignOutFlag() {
        return signOutFlag;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public List<ItemSkill> getSkillList() {
        return skillList;
    }

    public String getSkillListStr() {
        // The "%s" format returns the joined names unchanged with no label, e.g. skills X and Y
        // give "X、Y". skillList must not be null.
        return String.format("%s", skillList.stream()
                .map(ItemSkill::getName)
                .collect(Collectors.joining("、")));
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStartDateStr() {
        return "开始时间: " + ZYDate.getDate(startDate, "yyyy-MM-dd HH:mm");
    }

    public int getStatus() {
        return status;
    }
}
