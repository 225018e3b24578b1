/*
 * Binds a phone number to the account with an SMS code, then signs in with the returned
 * credentials. The user enters an 11-digit number and requests a code, which starts a 60-second
 * resend countdown on the send button. The 6-digit code is mirrored one digit per box, and the
 * user confirms. Both requests go through SMSModel, and their results arrive on LiveData observers
 * set up in onCreate. On a successful bind the token, refresh token and account are stored. The
 * user then lands on the main screen, or on the password update screen when an old password was
 * passed in.
 */
package com.zentevo.hiwill.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Login;
import com.zentevo.hiwill.model.child.SMSModel;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.user.setting.UpdatePwd1Activity;
import com.zentevo.hiwill.util.HWDataStorage;

public class BindPhoneActivity extends HWActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code_0)
    TextView tvCode0;
    @BindView(R.id.tv_code_1)
    TextView tvCode1;
    @BindView(R.id.tv_code_2)
    TextView tvCode2;
    @BindView(R.id.tv_code_3)
    TextView tvCode3;
    @BindView(R.id.tv_code_4)
    TextView tvCode4;
    @BindView(R.id.tv_code_5)
    TextView tvCode5;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private String oldPwd;
    private SMSModel smsModel;
    private CountDownTimer countDownTimer;

    public static void startActivity(Context context) {
        // Passes a null oldPwd, which sends the user to the main screen after binding.
        startActivity(context, null);
    }

    public static void startActivity(Context context, String oldPwd) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("oldPwd", oldPwd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the one-argument launcher was used.
        oldPwd = getIntent().getStringExtra("oldPwd");

        // Six boxes, one per code digit, in display order.
        TextView[] tvs = new TextView[]{tvCode0, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5};

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 11 characters enable sending; the click handler repeats this check.
                btnSend.setEnabled(!TextUtils.isEmpty(s) && s.length() == 11);
            }
        });

        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    for (TextView tv : tvs) {
                        tv.setText(null);
                    }
                } else {
                    // Example: typing "123" fills boxes 0 to 2 and clears 3 to 5. Characters past
                    // the sixth are never shown because the loop stops at six boxes.
                    for (int i = 0; i < tvs.length; i++) {
                        if (i < s.length()) {
                            tvs[i].setText(String.valueOf(s.charAt(i)));
                        } else {
                            tvs[i].setText(null);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only at exactly six characters.
                btnConfirm.setEnabled(!TextUtils.isEmpty(s) && s.length() == 6);
            }
        });

        smsModel = getDefaultViewModelProviderFactory().create(SMSModel.class);
        // Send result: code 0 starts the resend countdown while the button stays disabled; any
        // other code shows the server message and re-enables the button.
        smsModel.getSendSMSResponse().observe(this, response -> {
            dismissProgress();
            if (response.getCode() == 0) {
                startCountDownTimer();
            } else {
                showToast(response.getMessage());
                resetView();
            }
        });
        smsModel.getBindMobileResponse().observe(this, response -> {
            // Re-enabled on every result, so a failed bind can be retried.
            btnConfirm.setEnabled(true);
            dismissProgress();
            if (response.getCode() == 0) {
                Login data = response.getData();
                // The new token is handed to RetrofitManager as well as written to storage with
                // the refresh token and account.
                RetrofitManager.getInstance().updateToken(data.getToken());
                HWDataStorage.getInstance()
                        .saveToken(data.getToken())
                        .saveRefreshToken(data.getRefreshToken())
                        .saveUserInfo(data.getAccount());
                // An old password routes to the password update screen, carrying that password;
                // otherwise the user goes straight to main.
                if (TextUtils.isEmpty(oldPwd)) {
                    MainActivity.startActivity(activity);
                } else {
                    UpdatePwd1Activity.startActivity(activity, oldPwd);
                }
                finish();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    private void startCountDownTimer() {
        // A timer is built only when none exists; endCountDownTimer nulls it, so each send after a
        // reset gets a fresh timer.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left; integer division truncates, so 59,400 ms reads 59.
                    btnSend.setText((millisUntilFinished / 1000) + "秒");
                }

                @Override
                public void onFinish() {
                    resetView();
                }
            };
        }
        countDownTimer.start();
    }

    private void endCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void resetView() {
        // Cancels any running countdown before the send button's enabled state and label are
        // restored.
        endCountDownTimer();
        btnSend.setEnabled(true);
        btnSend.setText("发送验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks stop updating this screen's button.
        endCountDownTimer();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_send})
    public void onClick(View v) {
        // The phone checks run before the switch and apply to both buttons, so neither request is
        // sent without an 11-character number.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        if (etPhone.getText().length() != 11) {
            showToast("手机号格式不正确");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_send:
                // Disabled before the request so repeated taps do not send several codes; the send
                // observer re-enables it on failure.
                btnSend.setEnabled(false);
                showProgress();
                smsModel.sendSMS(etPhone.getText().toString(), 4);
                break;
            case R.id.btn_confirm:
                // Guards against fewer than six characters, even though the watcher already keeps
                // confirm disabled below six.
                if (TextUtils.isEmpty(etCode.getText()) || etCode.getText().length() < 6) {
                    showToast("验证码错误，请重新输入！");
                } else {
                    // The JPush registration ID of this device is sent along with the phone and
                    // code.
                    btnConfirm.setEnabled(false);
                    showProgress();
                    smsModel.bindMobile(etPhone.getText().toString(), etCode.getText().toString(), JPushInterface.getRegistrationID(this));
                }
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_phone;
    }
}
