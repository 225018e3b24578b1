package com.zentevo.hiwill.bean.item;

/**
 * One rating item of a teacher evaluation; rating is the score given (stars).
 */
public class ItemEvaluation {
    private String id;
    private String name;
    private float rating;

    public ItemEvaluation(String id, String name, float rating) {
        this.id = id;
        this.name = name;
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
