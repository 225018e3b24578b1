/*
 * Signs the user in either by account and password or by phone and SMS code, chosen by which input
 * block is visible. Clicks check the fields, disable the login button, show progress and call
 * AccountModel. Its two LiveData replies re-enable the button, then either store the session
 * through saveSession and open MainActivity, or show the server message. SMSModel's reply to a
 * code request starts a 60-second countdown on the send button or resets it.
 * StudentApp.IS_LOGIN_ACTIVITY_START stays set from the start request until onDestroy.
 */
package com.zentevo.hiwill.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.StudentApp;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Login;
import com.zentevo.hiwill.model.child.AccountModel;
import com.zentevo.hiwill.model.child.SMSModel;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.util.HWDataStorage;

/**
 * The app's login screen: account and password, or phone and SMS code. On success the session is
 * stored and the main screen opens; an account without a bound phone binds one first.
 */
public class LoginActivity extends HWActivity {

    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_look)
    ImageButton btnLook;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_switch)
    Button btnSwitch;

    private AccountModel accountModel;
    private SMSModel smsModel;
    /**
     * Non-null only while a countdown runs; resetBtnSend and onDestroy cancel it and set it back
     * to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Also started from the application context (a reply with code 700), so a new task is asked for
     * when the context is no activity. While a login screen is open or starting, no other one opens.
     */
    public static void startActivity(Context context) {
        // The flag is set before the intent is sent and cleared only in onDestroy, so any call in
        // between returns here.
        if (StudentApp.IS_LOGIN_ACTIVITY_START) {
            return;
        }
        StudentApp.IS_LOGIN_ACTIVITY_START = true;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again so the guard also holds when this screen was started without
        // startActivity(Context).
        StudentApp.IS_LOGIN_ACTIVITY_START = true;

        // A new model comes straight from the default factory each time onCreate runs.
        accountModel = getDefaultViewModelProviderFactory().create(AccountModel.class);
        // Password login: an account without a phone binds one and then sets a new password
        accountModel.getLoginResp().observe(this, resp -> {
            dismissProgress();
            btnLogin.setEnabled(true);
            // Code 0 is success; any other code shows the server message.
            if (resp.getCode() == 0) {
                saveSession(resp.getData());
                if (TextUtils.isEmpty(resp.getData().getAccount().getMobile())) {
                    // The login screen is not finished here, so it stays below the bind screen;
                    // the typed password is handed on.
                    BindPhoneActivity.startActivity(activity, etPwd.getText().toString());
                } else {
                    MainActivity.startActivity(activity);
                    finish();
                }
            } else {
                showToast(resp.getMessage());
            }
        });
        // SMS login goes straight to the main screen, without the phone check.
        accountModel.getShortcutResp().observe(this, resp -> {
            dismissProgress();
            btnLogin.setEnabled(true);
            if (resp.getCode() == 0) {
                saveSession(resp.getData());
                MainActivity.startActivity(activity);
                finish();
            } else {
                showToast(resp.getMessage());
            }
        });

        smsModel = getDefaultViewModelProviderFactory().create(SMSModel.class);
        smsModel.getSendSMSResponse().observe(this, resp -> {
            if (resp.getCode() == 0) {
                startCountDownTimer();
            } else {
                showToast(resp.getMessage());
                // The send button was disabled on click, so a failed request must enable it again.
                resetBtnSend();
            }
        });
    }

    /**
     * The token goes to RetrofitManager for the next requests and to storage for the next launch.
     */
    private void saveSession(Login login) {
        RetrofitManager.getInstance().updateToken(login.getToken());
        HWDataStorage.getInstance()
                .saveToken(login.getToken())
                .saveRefreshToken(login.getRefreshToken())
                .saveUserInfo(login.getAccount());
        // Time of this login, in milliseconds since the epoch.
        HWDataStorage.getInstance().saveTokenTime(System.currentTimeMillis());
    }

    private void startCountDownTimer() {
        // An existing timer is reused; resetBtnSend clears it, so a later send builds a new one.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 42500 ms shows "42s".
                    btnSend.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    resetBtnSend();
                }
            };
        }
        countDownTimer.start();
    }

    private void resetBtnSend() {
        // Cancelled and then nulled, so a timer stopped here is never restarted by
        // startCountDownTimer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnSend.setEnabled(true);
        btnSend.setText("获取验证码");
    }

    @OnClick({R.id.btn_login, R.id.btn_send, R.id.btn_switch, R.id.btn_look, R.id.btn_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:
                // Toggles between password and SMS-code login
                boolean toSms = llSms.getVisibility() != View.VISIBLE;
                llSms.setVisibility(toSms ? View.VISIBLE : View.GONE);
                llPwd.setVisibility(toSms ? View.GONE : View.VISIBLE);
                btnSwitch.setText(toSms ? "账号密码登录" : "验证码登录");
                break;
            case R.id.btn_look:
                // Relies on the button having a tag from the start. "notlook" means the password
                // is hidden; any other tag means it is shown.
                if (btnLook.getTag().toString().equals("notlook")) {
                    btnLook.setImageResource(R.mipmap.btn_look);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnLook.setTag("look");
                } else {
                    btnLook.setImageResource(R.mipmap.btn_notlook);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnLook.setTag("notlook");
                }
                // Puts the cursor back at the end of the text after the input type changes.
                if (!TextUtils.isEmpty(etPwd.getText())) {
                    etPwd.setSelection(etPwd.getText().length());
                }
                break;
            case R.id.btn_forget:
                ForgetPwd0Activity.startActivity(this);
                break;
            case R.id.btn_send:
                if (checkPhone()) {
                    // Disabled until the reply comes. Success keeps it off through the countdown;
                    // failure enables it at once.
                    btnSend.setEnabled(false);
                    // Type 1: a login code
                    smsModel.sendSMS(etPhone.getText().toString(), 1);
                }
                break;
            case R.id.btn_login:
                // The visible block picks the login route, and each route checks its own fields
                // first.
                if (llSms.getVisibility() == View.VISIBLE) {
                    if (!checkPhone()) {
                        return;
                    }
                    if (TextUtils.isEmpty(etCode.getText())) {
                        showToast("请输入验证码");
                        return;
                    }
                    // Disabled, with progress shown, until one of the reply observers runs, so a
                    // second tap cannot send a second login.
                    btnLogin.setEnabled(false);
                    showProgress();
                    // This device's JPush registration ID goes along with the login.
                    accountModel.doShortcut(etPhone.getText().toString(), etCode.getText().toString(), JPushInterface.getRegistrationID(this));
                } else {
                    if (TextUtils.isEmpty(etAccount.getText())) {
                        showToast("请输入账号");
                        return;
                    }
                    if (TextUtils.isEmpty(etPwd.getText())) {
                        showToast("请输入密码");
                        return;
                    }
                    btnLogin.setEnabled(false);
                    showProgress();
                    accountModel.doLogin(etAccount.getText().toString(), etPwd.getText().toString(), JPushInterface.getRegistrationID(this));
                }
                break;
        }
    }

    /**
     * Only emptiness and a length of exactly 11 characters are checked; a 10-digit entry fails
     * with the format message.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return false;
        }
        if (etPhone.getText().length() != 11) {
            showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick reaches this screen's button after it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Clearing the flag lets the next startActivity open a login screen again.
        StudentApp.IS_LOGIN_ACTIVITY_START = false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }
}
