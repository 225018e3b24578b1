/*
 * Read-only account profile. Ten fields come from the constructor, and the getters return them as
 * stored, with no conversion or null defaults.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemIns;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 账号
 * </pre>
 */
public class Account {

    /**
     * (字符串)用户id
     */
    private String id;
    /**
     * (字符串)认证账号
     */
    private String account;
    /**
     * (字符串)手机号
     */
    private String mobile;
    /**
     * (字符串)用户名
     */
    private String nickname;
    /**
     * (字符串)邮箱
     */
    private String email;
    /**
     * (字符串) 性别
     */
    private String gender;
    /**
     * (字符串)生日
     */
    private String birthday;
    /**
     * (字符串)用户头像地址
     */
    private String avatarUrl;
    /**
     * (字符串)单位名称
     */
    private String institutionName;
    /**
     * (int) 1接收推送通知；0 不想接受推送
     */
    private int pushSwitch;
    /**
     * 多单位账号
     */
    private ArrayList<ItemIns> multiInsAccountList;

    /**
     * The constructor neither takes nor sets multiInsAccountList, so on an Account built here
     * getMultiInsAccountList returns null.
     */
    public Account(String id, String account, String mobile, String nickname, String email, String gender, String birthday, String avatarUrl, String institutionName, int pushSwitch) {

        this.id = id;
        this.account = account;
        this.mobile = mobile;
        this.nickname = nickname;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
        this.avatarUrl = avatarUrl;
        this.institutionName = institutionName;
        this.pushSwitch = pushSwitch;
    }

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it are seen through this
     * Account.
     */
    public ArrayList<ItemIns> getMultiInsAccountList() {
        return multiInsAccountList;
    }
}
