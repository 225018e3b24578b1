/*
 * Decides where the app goes after a three-second splash. When the timer ends, it stamps the
 * current time as the token time and then branches. It shows the policy dialog on first open, goes
 * to main or refreshes the token when a user id and token are stored, and otherwise clears storage
 * and goes to login. The refresh result comes back through the TokenModel LiveData observed in
 * onCreate. That observer saves the new tokens, hands the token to RetrofitManager and opens the
 * main screen.
 */
package com.zentevo.hiwill.ui.loading;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.TokenModel;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.widget.PolicyDialog;

import java.util.Map;

public class SplashActivity extends HWActivity {

    private CountDownTimer countDownTimer;
    private PolicyDialog policyDialog;
    private TokenModel tokenModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HWDataStorage.getInstance().saveBuildType();
        tokenModel = getDefaultViewModelProviderFactory().create(TokenModel.class);
        tokenModel.getRefreshResp().observe(activity, new HWHttpObserver<HttpResp<Map<String, Object>>>(activity) {
            @Override
            public void onSuccess(HttpResp<Map<String, Object>> response) {
                Map<String, Object> data = response.getData();
                // String.valueOf turns a missing key into the text "null" rather than throwing.
                String token = String.valueOf(data.get("token"));
                String refreshToken = String.valueOf(data.get("refreshToken"));
                // The new token is pushed to RetrofitManager as well as saved to storage together
                // with the refresh token.
                RetrofitManager.getInstance().updateToken(token);
                HWDataStorage.getInstance().saveToken(token)
                        .saveRefreshToken(refreshToken);
                MainActivity.startActivity(SplashActivity.this.activity);
                SplashActivity.this.finish();
            }
        });

        startCountdown();
    }

    private void startCountdown() {
        // Runs for 3000 ms; onTick is empty, so the 100 ms interval has no effect and only
        // onFinish matters.
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                long time = System.currentTimeMillis();
                // Read before it is overwritten on the next line, so tokenTime is the stamp left
                // by the previous launch that got this far. Every launch that reaches this point
                // restamps it, whether or not a refresh follows.
                long tokenTime = HWDataStorage.getInstance().getTokenTime();
                HWDataStorage.getInstance().saveTokenTime(time);
                if (HWDataStorage.getInstance().isFirstOpen()) {
                    // Confirm opens the walkthrough; any other button that reaches this callback
                    // just closes the splash.
                    policyDialog = new PolicyDialog(activity, (v, o) -> {
                        if (v.getId() == R.id.btn_confirm) {
                            LoadingActivity.startActivity(activity);
                        }
                        finish();
                    });
                    policyDialog.show();
                } else if (!TextUtils.isEmpty(HWDataStorage.getInstance().getUserId()) && !TextUtils.isEmpty(HWDataStorage.getInstance().getToken())) {
                    // Refresh the token when it is older than one day
                    if (tokenTime > 0 && time - tokenTime > 1000 * 60 * 60 * 24) {
                        tokenModel.refresh();
                    } else {
                        MainActivity.startActivity(activity);
                        finish();
                    }
                } else {
                    // A missing user id or token wipes all stored data before the user is sent to
                    // login.
                    HWDataStorage.getInstance().clear();
                    LoginActivity.startActivity(activity);
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from navigating after the splash has been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Dismissed so the dialog window does not outlive the activity.
        if (policyDialog != null) {
            policyDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }
}
