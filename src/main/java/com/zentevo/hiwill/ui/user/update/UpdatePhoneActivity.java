/*
 * Two-step screen for changing the bound phone number. The first panel (rl0) shows the stored
 * number, and its next button swaps to the second panel (rl1), where the user enters a new
 * 11-digit number and the value in etPwd. The get-code button sends an SMS through SMSModel and,
 * on success, turns into a 60-second countdown. Confirm sends both fields through AccountModel,
 * whose response writes the new number into HWDataStorage and closes the screen. Both buttons are
 * disabled while their request is pending and re-enabled by the matching observer or the timer.
 */
package com.zentevo.hiwill.ui.user.update;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.model.child.AccountModel;
import com.zentevo.hiwill.model.child.SMSModel;
import com.zentevo.hiwill.util.HWDataStorage;

/**
 * 修改手机号
 */
public class UpdatePhoneActivity extends HWActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UpdatePhoneActivity.class));
    }

    @BindView(R.id.rl_0)
    RelativeLayout rl0;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_forget)
    Button btnForget;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private SMSModel smsModel;
    private AccountModel accountModel;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = HWDataStorage.getInstance().getUserInfo();
        // Reads the cached account from HWDataStorage; the number shown here is the one being
        // replaced.
        tvCurrentPhone.setText(String.format("已绑定手机号：%s", account.getMobile()));
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Controls the delete icon and re-evaluates the confirm button.
                btnConfirm.setEnabled(!TextUtils.isEmpty(s) && s.length() == 11
                        && !TextUtils.isEmpty(etPwd.getText()));
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            }
        });

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Confirm needs an 11-character phone plus a non-empty password.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    btnConfirm.setEnabled(false);
                } else {
                    String phone = etPhone.getText().toString();
                    btnConfirm.setEnabled(!TextUtils.isEmpty(phone) && phone.length() == 11
                            && !TextUtils.isEmpty(s) && s.length() > 0);
                }
            }
        });

        smsModel = getDefaultViewModelProviderFactory().create(SMSModel.class);
        // Code 0 starts the countdown and leaves the button disabled; any other code shows the
        // server message and re-enables the button right away.
        smsModel.getSendSMSResponse().observe(this, response -> {
            if (response.getCode() == 0) {
                startCountDownTimer();
            } else {
                showToast(response.getMessage());
                resetBtnForget();
            }
        });

        accountModel = getDefaultViewModelProviderFactory().create(AccountModel.class);
        accountModel.getResp().observe(this, response -> {
            // Re-enables confirm whatever the outcome, undoing the disable done on tap.
            btnConfirm.setEnabled(true);
            if (response.getCode() == 0) {
                showToast("更换手机号成功！");
                // Saves the current etPhone text as the stored phone before closing.
                HWDataStorage.getInstance().updatePhone(etPhone.getText().toString());
                finish();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    /**
     * Builds the timer once and reuses it: 60,000 ms in total, with a tick each 1,000 ms. Each
     * tick shows the whole seconds left by integer division, e.g. 59,400 ms left shows "59s", and
     * onFinish restores the label and enables the button.
     */
    private void startCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                public void onTick(long millisUntilFinished) {
                    btnForget.setText(String.format("%ds", (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    resetBtnForget();
                }
            };
        }
        countDownTimer.start();
    }

    private void resetBtnForget() {
        btnForget.setEnabled(true);
        btnForget.setText("获取验证码");
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.btn_forget, R.id.btn_confirm, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                rl0.setVisibility(View.GONE);
                rl1.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_forget:
                // Empty or wrong-length input shows a message and leaves the button enabled, so no
                // SMS is sent; an 11-character entry such as 13812345678 passes.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast("请输入手机号码");
                    break;
                } else if (etPhone.getText().length() != 11) {
                    showToast("手机号格式不正确");
                    return;
                }
                // Disabled here and re-enabled only by the SMS failure branch or when the
                // countdown ends.
                btnForget.setEnabled(false);
                smsModel.sendSMS(etPhone.getText().toString(), 5);
                break;
            case R.id.btn_confirm:
                // Blocks repeat submits until the AccountModel response re-enables the button.
                btnConfirm.setEnabled(false);
                accountModel.switchPhone(etPhone.getText().toString(), etPwd.getText().toString());
                break;
            case R.id.btn_delete:
                // The etPhone watcher then hides this button and disables confirm.
                etPhone.setText(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they don't update btnForget after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_update_phone;
    }
}
