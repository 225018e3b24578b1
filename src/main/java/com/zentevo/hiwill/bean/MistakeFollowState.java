/*
 * Immutable follow state for one indexed item; its values can be set only through the constructor.
 */
package com.zentevo.hiwill.bean;

public class MistakeFollowState {
    private int follow;
    private int index;
    private String followId;

    /**
     * The arguments come in the order index, follow, followId, which differs from the field order.
     */
    public MistakeFollowState(int index, int follow, String followId) {
        this.index = index;
        this.follow = follow;
        this.followId = followId;
    }

    public int getIndex() {
        return index;
    }

    public int getFollow() {
        return follow;
    }

    public String getFollowId() {
        return followId;
    }
}
