package com.zentevo.hiwill.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

/**
 * The app's login screen.
 */
public class LoginActivity extends HWActivity {

    /**
     * Also started from the application context (a reply with code 700), so a new task is asked for
     * when the context is no activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }
}
