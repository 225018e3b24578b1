/*
 * Wraps one unread-message count, an int that reads 0 until set.
 */
package com.zentevo.hiwill.bean;

public class UnreadMessageCount {
    private int count;

    public int getCount() {
        return count;
    }
}
