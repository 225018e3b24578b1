package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

/**
 * One item of the department-leaving teacher evaluation; the score is out of 10.
 */
public class ItemInternshipExitEvaluation implements Serializable {

    private String id;
    private String name;
    private int order;
    private int score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getScore() {
        return score;
    }
}
