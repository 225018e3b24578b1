package com.zentevo.zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Keeps the screen metrics that size the scanner's frame.
 */
public class ZXingLibrary {
    public static int screenWidth;
    public static int screenHeight;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
