/*
 * Read-only grade record holding a score against a sumScore total, both as doubles so that
 * fractional points survive, along with the grade's name and id.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

public class ItemGrade implements Serializable {

    private double sumScore;
    private double score;
    private String gradeName;
    private String id;

    public String getGradeName() {
        return gradeName;
    }

    public String getId() {
        return id;
    }

    public double getScore() {
        return score;
    }

    public double getSumScore() {
        return sumScore;
    }
}
