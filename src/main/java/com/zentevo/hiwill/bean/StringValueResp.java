/*
 * Wraps a single String value, which is null until something sets it.
 */
package com.zentevo.hiwill.bean;

public class StringValueResp {
    private String value;

    public String getValue() {
        return value;
    }
}
