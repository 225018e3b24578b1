/*
 * First step of changing the password. The user types a password of at least six characters, which
 * goes to UserModel.updatePwd with null and 0 as the other arguments. On a successful reply, the
 * typed text is passed to UpdatePwd1Activity and this screen closes. The eye button toggles the
 * field between masked and visible input, tracking the current mode in the button's tag.
 */
package com.zentevo.hiwill.ui.user.setting;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;

public class UpdatePwd0Activity extends HWActivity {

    @BindView(R.id.tb) Toolbar tb;
    @BindView(R.id.et_pwd) EditText etPwd;
    @BindView(R.id.btn_look) ImageButton btnLook;
    @BindView(R.id.btn_next) Button btnNext;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,UpdatePwd0Activity.class));
    }

    private UserModel userModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tb.setNavigationOnClickListener(v->finish());
        etPwd.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled from six characters: "abc12" keeps it disabled, "abc123" enables
                // it.
                if (TextUtils.isEmpty(s) || s.length() < 6){
                    btnNext.setEnabled(false);
                }else {
                    btnNext.setEnabled(true);
                }
            }
        });
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getPwdResp().observe(this,new HWHttpObserver<HttpResp>(this){
            @Override
            public void onSuccess(HttpResp resp) {
                // Reads the field when the reply arrives, so it forwards whatever text is in it at
                // that moment.
                UpdatePwd1Activity.startActivity(UpdatePwd0Activity.this.activity,etPwd.getText().toString());
                UpdatePwd0Activity.this.finish();
            }
        });
    }

    /** 设置界面内容 */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_update_pwd_0;
    }

    @OnClick({R.id.btn_look, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look://查看密码
                // The tag must be non-null here; "notlook" switches to visible text, and any other
                // tag switches back to masked input.
                if(btnLook.getTag().toString().equals("notlook")) {
                    btnLook.setImageResource(R.mipmap.btn_look);
                    // Replaces the whole input type with the text class plus the visible-password
                    // variation.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnLook.setTag("look");
                } else{
                    btnLook.setImageResource(R.mipmap.btn_notlook);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnLook.setTag("notlook");
                }
                // Keeps the cursor at the end of the text after the input type switch; skipped
                // when the field is empty.
                if (!TextUtils.isEmpty(etPwd.getText())){
                    etPwd.setSelection(etPwd.getText().length());
                }
                break;
            // Sends the current text even though the click does not recheck the six-character
            // rule; the reply arrives at the getPwdResp observer.
            case R.id.btn_next:
                //更换密码
                userModel.updatePwd(etPwd.getText().toString(),null,0);
                break;
        }
    }
}
