package com.zentevo.hiwill.ui;

import android.content.Context;
import android.content.Intent;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

/**
 * The main screen: the frame of the bottom tabs.
 */
public class MainActivity extends HWActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }
}
