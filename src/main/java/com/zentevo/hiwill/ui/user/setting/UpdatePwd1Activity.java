/*
 * Lets the user choose a new password once the caller has supplied the old one as an intent extra.
 * Each edit of the password field is run through the PwdCheckView, and the finish button is
 * enabled only while that check passes. Pressing finish sends the old and new passwords to
 * UserModel.updatePwd. The response LiveData observed in onCreate shows a toast and closes the
 * screen on success. A second button toggles whether the typed password is visible.
 */
package com.zentevo.hiwill.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.PwdCheckView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;

public class UpdatePwd1Activity extends HWActivity {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_look)
    ImageButton btnLook;
    @BindView(R.id.pcv)
    PwdCheckView pcv;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * The old password travels under the "oldPassword" key, which the finish handler reads back,
     * so both places must use the same key.
     */
    public static void startActivity(Context context, String oldPwd) {
        Intent intent = new Intent(context, UpdatePwd1Activity.class);
        intent.putExtra("oldPassword", oldPwd);
        context.startActivity(intent);
    }

    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field resets the checker and disables finishing. Any other text enables
                // the button exactly when checkPwd accepts it.
                if (!TextUtils.isEmpty(editable)) {
                    btnFinish.setEnabled(pcv.checkPwd(editable.toString()));
                } else {
                    pcv.reset();
                    btnFinish.setEnabled(false);
                }
            }
        });

        // The response observer is registered here, before any click can call updatePwd, and is
        // tied to this activity's lifecycle.
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getPwdResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp s) {
                showToast("密码修改成功！");
                finish();
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_update_pwd_1;
    }

    @OnClick({R.id.btn_look, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                // The button's tag holds the current mode ("notlook" or "look"), so it must
                // already be set before the first click, because getTag() is dereferenced
                // directly.
                if(btnLook.getTag().toString().equals("notlook")){
                    btnLook.setImageResource(R.mipmap.btn_look);
                    etPwd.setInputType(0x91); // 显示密码
                    btnLook.setTag("look");
                }else {
                    btnLook.setImageResource(R.mipmap.btn_notlook);
                    etPwd.setInputType(0x81); // 隐藏密码
                    btnLook.setTag("notlook");
                }
                // 切换后将EditText光标置于末尾
                if (!TextUtils.isEmpty(etPwd.getText()))
                    etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.btn_finish:
                // This is null if the activity was started without the extra.
                String oldPassword = getIntent().getStringExtra("oldPassword");
                String password = etPwd.getText().toString();
                // There is no return value; the outcome arrives through getPwdResp, observed in
                // onCreate.
                userModel.updatePwd(oldPassword, password, 1);
                break;
        }
    }
}
