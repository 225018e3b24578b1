/*
 * Read-only result of one exam attempt, with its score, result code, rank figures and start and
 * end times. No constructor or setter is shown, so every field keeps its Java default (null or 0)
 * until reflection or deserialization fills it.
 */
package com.zentevo.hiwill.bean;

public class ExamRank {
    private String id;
    private String name;
    private int examResult;
    private int examDuration;
    private int score;
    private int rankNum;
    private int sumRankNum;
    private long startTime;
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public int getExamResult() {
        return examResult;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSumRankNum() {
        return sumRankNum;
    }
}
