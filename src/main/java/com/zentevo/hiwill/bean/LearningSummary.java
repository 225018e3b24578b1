/*
 * Read-only study summary: a day count, total duration, ranking and seven-day average duration,
 * each an int that defaults to 0.
 */
package com.zentevo.hiwill.bean;

public class LearningSummary {

    private int daysNum;
    private int duration;
    private int ranking;
    private int avgSevenDaysDuration;

    public int getAvgSevenDaysDuration() {
        return avgSevenDaysDuration;
    }

    public int getDaysNum() {
        return daysNum;
    }

    public int getDuration() {
        return duration;
    }

    public int getRanking() {
        return ranking;
    }
}
