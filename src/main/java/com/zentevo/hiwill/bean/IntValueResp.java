/*
 * Wraps a single int value, which reads 0 until something sets it.
 */
package com.zentevo.hiwill.bean;

public class IntValueResp {
    private int value;

    public int getValue() {
        return value;
    }
}
