/*
 * Schedule overview with a minimum and maximum year, the full schedule list, the current schedule,
 * a status and tutor data. currentSchedule and tutor are stored apart from scheduleList and
 * allTutorList, so nothing here guarantees they appear in those lists. Any of the four may be null
 * if never set.
 */
package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemSchedule;
import com.zentevo.hiwill.bean.item.ItemScheduleTeacher;

import java.util.ArrayList;

public class Schedule {
    private int minYear;
    private int maxYear;
    private ArrayList<ItemSchedule> scheduleList;
    private ItemSchedule currentSchedule;
    private int status;
    private ItemScheduleTeacher tutor;
    private ArrayList<ItemScheduleTeacher> allTutorList;

    public int getMaxYear() {
        return maxYear;
    }

    public int getMinYear() {
        return minYear;
    }

    public ArrayList<ItemSchedule> getScheduleList() {
        return scheduleList;
    }

    public ItemSchedule getCurrentSchedule() {
        return currentSchedule;
    }

    public int getStatus() {
        return status;
    }

    public ItemScheduleTeacher getTutor() {
        return tutor;
    }

    public ArrayList<ItemScheduleTeacher> getAllTutorList() {
        return allTutorList;
    }
}
