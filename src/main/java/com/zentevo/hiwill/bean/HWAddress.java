/*
 * Gson target for an address lookup reply: a status and message, plus a Result that maps
 * formatted_address to address and location to a LonLat of lon and lat.
 */
package com.zentevo.hiwill.bean;

import com.google.gson.annotations.SerializedName;

public class HWAddress {
    private int status;
    private String msg;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /**
     * This is a non-static inner class, so creating one directly in code needs an enclosing
     * HWAddress instance.
     */
    public class Result {
        @SerializedName("formatted_address")
        private String address;
        @SerializedName("location")
        private LonLat lonLat;

        public String getAddress() {
            return address;
        }

        public LonLat getLonLat() {
            return lonLat;
        }
    }

    public class LonLat {
        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }
}
