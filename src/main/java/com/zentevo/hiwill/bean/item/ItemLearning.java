/*
 * One point of learning statistics: a time label and a yaxis string, with duration and
 * increaseRate ints. All fields are read-only, and the class is Java-serializable.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemLearning implements Serializable{

    private String time;
    private String yaxis;
    private int duration;
    private int increaseRate;

    public int getDuration() {
        return duration;
    }

    public int getIncreaseRate() {
        return increaseRate;
    }

    public String getTime() {
        return time;
    }

    public String getYaxis() {
        return yaxis;
    }
}
