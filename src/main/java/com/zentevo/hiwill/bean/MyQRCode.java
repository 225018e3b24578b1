/*
 * Holds a code string and an int status, both read-only here.
 */
package com.zentevo.hiwill.bean;

public class MyQRCode {
    private String code;
    private int status;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
