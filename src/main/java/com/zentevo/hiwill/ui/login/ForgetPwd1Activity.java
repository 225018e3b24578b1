/*
 * Last step of password recovery: the user types a new password, which PwdCheckView checks on each
 * edit. It is submitted with the phone and SMS code received as intent extras. AccountModel
 * performs the request, and its result arrives on the observer from onCreate: success closes the
 * screen, failure shows the server message. An eye button toggles whether the password is shown.
 */
package com.zentevo.hiwill.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.PwdCheckView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.model.child.AccountModel;

public class ForgetPwd1Activity extends HWActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_look)
    ImageButton btnLook;
    @BindView(R.id.pcv)
    PwdCheckView pcv;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    private AccountModel accountModel;

    /**
     * mobile and code are read back from these extras only when finish is tapped.
     */
    public static void startActivity(Context context, String mobile, String code) {
        Intent intent = new Intent(context, ForgetPwd1Activity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // The finish button follows PwdCheckView's verdict on every edit, so a
                    // password it rejects keeps the button disabled.
                    btnFinish.setEnabled(pcv.checkPwd(s.toString()));
                } else {
                    // Emptying the field resets the checker display and disables finish.
                    pcv.reset();
                    btnFinish.setEnabled(false);
                }
            }
        });

        accountModel = getDefaultViewModelProviderFactory().create(AccountModel.class);
        accountModel.getForgetPwdResp().observe(this, new Observer<HttpResp>() {
            @Override
            public void onChanged(HttpResp resp) {
                if (resp.getCode() == 0) {
                    // Success only closes this screen; the previous step already finished itself,
                    // so the user returns to whatever started recovery.
                    finish();
                } else {
                    Toast.makeText(activity, resp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every return to the foreground, including the first one after onCreate.
        accountModel.reset();
    }

    @OnClick({R.id.btn_back, R.id.btn_finish, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Sends the phone and code from the extras with the password as typed; the button
                // is enabled only while the checker accepts it.
                accountModel.forgetPwd(getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"), etPwd.getText().toString());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_look:
                // The tag holds the current state. "notlook" means hidden, so a tap shows the text
                // and flips the tag to "look"; the next tap reverses both.
                if (btnLook.getTag().toString().equals("notlook")) {
                    btnLook.setImageResource(R.mipmap.btn_look);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnLook.setTag("look");
                } else {
                    btnLook.setImageResource(R.mipmap.btn_notlook);
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    btnLook.setTag("notlook");
                }
                // Moves the cursor back to the end after the input type change; skipped when the
                // field is empty.
                if (!TextUtils.isEmpty(etPwd.getText())) {
                    etPwd.setSelection(etPwd.getText().length());
                }
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd_1;
    }
}
