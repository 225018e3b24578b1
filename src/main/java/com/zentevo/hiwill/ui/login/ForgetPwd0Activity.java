/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, types it
 * and has it checked on the server. Both requests go through SMSModel with the same value 3, and
 * their results arrive on observers registered in onCreate. A successful send starts a 60-second
 * countdown on the get-code button. A passed check hands the phone and code to ForgetPwd1Activity
 * and closes this screen.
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
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.model.child.SMSModel;

public class ForgetPwd0Activity extends HWActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_forget)
    Button btnForget;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_next)
    Button btnNext;

    private SMSModel smsModel;
    private CountDownTimer countDownTimer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPwd0Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the phone field has text.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    btnDelete.setVisibility(View.GONE);
                } else {
                    btnDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // etPwd holds the SMS code here: it goes to checkSMS and is forwarded as the code
                // extra. Next is enabled for any non-empty code, with no length check.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });

        smsModel = getDefaultViewModelProviderFactory().create(SMSModel.class);
        smsModel.getSendSMSResponse().observe(this, new Observer<HttpResp>() {
            @Override
            public void onChanged(HttpResp httpResp) {
                // Code 0 keeps the button disabled and starts the countdown; anything else shows
                // the message and restores the button.
                if (httpResp.getCode() == 0) {
                    startCountDownTimer();
                } else {
                    showToast(httpResp.getMessage());
                    resetBtnForget();
                }
            }
        });

        smsModel.getCheckSMSResponse().observe(this, new Observer<HttpResp>() {
            @Override
            public void onChanged(HttpResp httpResp) {
                // On success the phone and code are passed on, and this screen finishes so Back
                // from the next step skips it.
                if (httpResp.getCode() == 0) {
                    ForgetPwd1Activity.startActivity(activity, etPhone.getText().toString(), etPwd.getText().toString());
                    finish();
                } else {
                    showToast(httpResp.getMessage());
                    // Re-enabled only on failure, because on success the screen is closing.
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    private void startCountDownTimer() {
        // Created once and then reused, since resetBtnForget does not null it, so later successful
        // sends restart the same 60-second timer.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division: 45,800 ms left shows 45s.
                    btnForget.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    resetBtnForget();
                }
            };
        }
        countDownTimer.start();
    }

    @OnClick({R.id.btn_back, R.id.btn_delete, R.id.btn_forget, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_delete:
                // Clears both the phone and the code field; the phone watcher then hides this
                // button.
                etPhone.setText(null);
                etPwd.setText(null);
                break;
            case R.id.btn_forget:
                // The empty and 11-character checks apply only to sending; the next button does
                // not recheck the phone.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (etPhone.getText().length() != 11) {
                    showToast("手机号格式不正确");
                    return;
                }
                // Disabled until the send result arrives; this screen shows no progress dialog.
                btnForget.setEnabled(false);
                smsModel.sendSMS(etPhone.getText().toString(), 3);
                break;
            case R.id.btn_next:
                if (TextUtils.isEmpty(etPwd.getText())) {
                    showToast("请输入验证码");
                    return;
                }
                btnNext.setEnabled(false);
                // The code is checked against the typed phone, using the same type value 3 that
                // was used for sending.
                smsModel.checkSMS(etPhone.getText().toString(), etPwd.getText().toString(), 3);
                break;
        }
    }

    private void resetBtnForget() {
        btnForget.setEnabled(true);
        btnForget.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops updating btnForget once the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd_0;
    }
}
