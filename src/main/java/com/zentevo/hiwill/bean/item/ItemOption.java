/*
 * Describes one answer option with its label number, its text and its attached resources, as
 * parsed with Gson. The number can be relabelled through a fluent setter.
 */
package com.zentevo.hiwill.bean.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemOption implements Serializable{

    private String id;
    private String number;
    private int isRight;
    private String name;
    /**
     * Gson fills this list from the JSON key optionsResourceList, so renaming the field does not
     * affect parsing.
     */
    @SerializedName("optionsResourceList")
    private ArrayList<ItemQuestionRes> resources;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public ItemOption setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * Collapses the integer code: 1 and 2 both return true, while 0, 3 or any other value returns
     * false.
     */
    public boolean isRight() {
        return isRight == 1 || isRight == 2;
    }

    public ArrayList<ItemQuestionRes> getResources() {
        return resources;
    }
}
