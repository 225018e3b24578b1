/*
 * Shows a three-second countdown after a successful sign-in and then closes itself. The timer is
 * created with the activity, started in onCreate, refreshes the text about once a second and
 * finishes the activity when it runs out. onDestroy cancels it so no tick touches a destroyed
 * screen.
 */
package com.zentevo.hiwill.ui.home.scan.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class SignInSuccessActivity extends HWActivity {

    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_in_success;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SignInSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countDownTimer.start();
    }

    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division drops the fraction, so 2,400 ms left shows as 2.
            tv.setText(String.format("%d秒后跳转到首页", l / 1000));
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
