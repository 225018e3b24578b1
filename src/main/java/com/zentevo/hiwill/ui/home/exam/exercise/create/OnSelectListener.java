/*
 * Callbacks that a level or search fragment uses to drive the hosting create screen.
 */
package com.zentevo.hiwill.ui.home.exam.exercise.create;

import org.json.JSONObject;

public interface OnSelectListener {

    void showLevelTitle(String name);

    void showNextLevel(JSONObject item);

    void onSelect(String id, int count, String status);
}
