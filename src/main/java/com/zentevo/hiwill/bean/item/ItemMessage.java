/*
 * Holds one message record with its read and collect state, its timestamps and its link fields.
 * The read and creation times are formatted by ZYDate.getDate down to the second. Only status and
 * collectFlag have setters, and both return this, so a caller can update its local copy in one
 * chain.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;

public class ItemMessage implements Serializable{

    private String id;
    private int collectFlag;
    private String content;
    private int contentType;
    private int online;
    private String pushId;
    /**
     * Raw timestamp; getReadTimeStr passes it on without checking for the default 0.
     */
    private long readTime;
    private String showUrl;
    private int status;
    private String title;
    private String url;
    private String userId;
    private String createName;
    private long createTime;

    public String getId() {
        return id;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getOnline() {
        return online;
    }

    public String getPushId() {
        return pushId;
    }

    public long getReadTime() {
        return readTime;
    }

    public String getReadTimeStr(){
        return ZYDate.getDate(readTime,"yyyy-MM-dd HH:mm:ss");
    }

    public String getShowUrl() {
        return showUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreateName() {
        return createName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr(){
        return ZYDate.getDate(createTime,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Only this field and collectFlag can change after creation. Returning this allows calls like
     * setStatus(1).setCollectFlag(0).
     */
    public ItemMessage setStatus(int status) {
        this.status = status;
        return this;
    }

    public ItemMessage setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
        return this;
    }
}
