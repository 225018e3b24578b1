/*
 * Read-only summary of an exercise library: its id, its name and its sumTestNum count.
 */
package com.zentevo.hiwill.bean.item;

public class ItemExerciseLibrary {

    private String id;
    private String name;
    private int sumTestNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSumTestNum() {
        return sumTestNum;
    }
}
