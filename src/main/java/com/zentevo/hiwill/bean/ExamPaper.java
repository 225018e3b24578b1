/*
 * Serializable summary of one exam paper's name, duration and time points. The only constructor
 * sets just name, so id, the duration and all three times stay at their defaults (null and 0)
 * unless deserialization fills them.
 */
package com.zentevo.hiwill.bean;

import java.io.Serializable;

public class ExamPaper implements Serializable {
    private String id;
    private String name;
    private int examDuration;//考试时长
    private long resultTime;//阅卷时间
    private long startTime;
    private long endTime;

    public ExamPaper(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public long getResultTime() {
        return resultTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
