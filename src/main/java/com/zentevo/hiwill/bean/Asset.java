/*
 * Serializable record of one asset: identity, model and serial number, room placement, online,
 * store and repair states, and the skills of its equipment. The getters return fields as stored.
 * toString prints every field in declaration order for logging.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemSkill;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes skillList, so its ItemSkill elements must be serializable for
 * writing the object to succeed.
 */
public class Asset implements Serializable {

    /**
     * (字符串)资产id
     */
    private String id;
    /**
     * 关注(1:已关注;0:未关注)
     */
    private String attention;
    /**
     * (字符串)系统外借id
     */
    private String borrowId;
    /**
     * (字符串)描述
     */
    private String description;
    /**
     * (字符串)所属资产
     */
    private String fixId;
    /**
     * 是否在线(1:在线;0:离线)
     */
    private int liveStatus;
    /**
     * (字符串)型号
     */
    private String model;
    /**
     * (字符串)名称
     */
    private String name;
    /**
     * (int)维修状态 1维修中 2维修完成 0未申报维修
     */
    private int optionFlag;
    /**
     * (字符串)备注
     */
    private String remark;
    /**
     * 标签id
     */
    private String rfidLabelId;
    /**
     * (字符串)存放位置
     */
    private String roomId;
    /**
     * 房间名称
     */
    private String roomName;
    /**
     * (字符串)序列号
     */
    private String serialNo;
    /**
     * 是否在线(1:在线;0:离线)
     */
    private int storeStatus;
    /**
     * 是否更新(0:否; 1:是)
     */
    private int updateFlag;
    /**
     * 所含设备的功能
     */
    private ArrayList<ItemSkill> skillList;

    public String getId() {
        return id;
    }

    /**
     * attention is a String, so it is compared as the text "1" or "0", unlike the int status
     * fields.
     */
    public String getAttention() {
        return attention;
    }

    public String getBorrowId() {
        return borrowId;
    }

    public String getDescription() {
        return description;
    }

    public String getFixId() {
        return fixId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw repair code without mapping it. An int field never set reads 0, the code for
     * no repair reported.
     */
    public int getOptionFlag() {
        return optionFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getRfidLabelId() {
        return rfidLabelId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public ArrayList<ItemSkill> getSkillList() {
        return skillList;
    }

    @Override
    public String toString() {
        // String fields appear quoted and int fields do not. A null string prints as 'null' inside
        // the quotes, and skillList uses the list's own toString.
        return "Asset{" +
                "id='" + id + '\'' +
                ", attention='" + attention + '\'' +
                ", borrowId='" + borrowId + '\'' +
                ", description='" + description + '\'' +
                ", fixId='" + fixId + '\'' +
                ", liveStatus=" + liveStatus +
                ", model='" + model + '\'' +
                ", name='" + name + '\'' +
                ", optionFlag=" + optionFlag +
                ", remark='" + remark + '\'' +
                ", rfidLabelId='" + rfidLabelId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", storeStatus=" + storeStatus +
                ", updateFlag=" + updateFlag +
                ", skillList=" + skillList +
                '}';
    }
}
