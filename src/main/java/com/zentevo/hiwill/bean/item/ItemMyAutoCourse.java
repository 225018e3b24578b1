package com.zentevo.hiwill.bean.item;

/**
 * A public course I joined, with how many of its lessons I have studied.
 */
public class ItemMyAutoCourse {
    private String id;
    private String name;
    private String poster;
    private String organName;
    private int readLessons;
    private int totalLessons;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public String getOrganName() {
        return organName;
    }

    public int getReadLessons() {
        return readLessons;
    }

    public int getTotalLessons() {
        return totalLessons;
    }
}
