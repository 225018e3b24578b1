/*
 * Serializable, read-only holder for an attendance location: a name plus latitude and longitude as
 * doubles; the class has no setters.
 */
package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 考勤地点
 * </pre>
 */
public class ItemAttendLocation implements Serializable {

    /**
     * 地点名称
     */
    private String address;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
