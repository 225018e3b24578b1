package com.zentevo.hiwill.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared answer sheet, option letters, weekday names and small helpers for images, distances and
 * the external training app.
 */
public final class Constant {
    /**
     * Question id to the chosen option ids, shared by the question screens and views.
     */
    public static Map<String, List<String>> QUESTION_ANSWER = new HashMap<>();

    public static String QUESTION_TYPE = "";

    public static String[] OPTION_NUMBERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, Sunday first.
     */
    public static String[] WEEK_STR = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final double EARTH_RADIUS = 6378137.0;

    private Constant() {
    }

    /**
     * The image resized by the object storage to the given box.
     */
    public static String getOSSImageURL(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    /**
     * A frame of the video, at its first second, sized to the given box.
     */
    public static String getOSSVideoPosterURL(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=video/snapshot,t_1000,f_jpg,w_" + width + ",h_" + height + ",m_fast";
    }

    /**
     * Metres between two points on the earth (haversine).
     */
    public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * Opens the external training app through its scheme URL; backScheme is the scheme that brings
     * the user back here. Throws when no app on the device answers the URL.
     */
    public static void startExternalAPP(Context context, String schemeUrl, String backScheme, int module, int type, String extraParams) throws Exception {
        if (TextUtils.isEmpty(schemeUrl)) {
            throw new Exception("no scheme url");
        }
        String url = schemeUrl + (schemeUrl.contains("?") ? "&" : "?") + "backScheme=" + backScheme
                + "&module=" + module + "&type=" + type + (extraParams == null ? "" : extraParams);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ComponentName component = intent.resolveActivity(context.getPackageManager());
        if (component == null) {
            throw new Exception("no app for " + schemeUrl);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * External apps and the permission code of each; module is the content module they serve.
     */
    public enum ExternalAppEnum {
        VS("VS", 5);

        public final String code;
        public final int module;

        ExternalAppEnum(String code, int module) {
            this.code = code;
            this.module = module;
        }

        public String getCode() {
            return code;
        }

        public static String getCodeByModule(int module) {
            for (ExternalAppEnum app : values()) {
                if (app.module == module) {
                    return app.code;
                }
            }
            return "";
        }
    }
}
