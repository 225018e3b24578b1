package com.zentevo.hiwill.bean.item;

/**
 * One row of the learning ranking: the student's avatar, name and learning duration.
 */
public class ItemRanking {
    private String avatar;
    private String name;
    private int duration;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }
}
