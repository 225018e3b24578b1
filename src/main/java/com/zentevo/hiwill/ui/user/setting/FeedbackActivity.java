/*
 * Collects feedback text plus a contact number field and sends both through
 * UserModel.submitFeedback. The submit button is enabled only while the text is non-empty. On a
 * successful reply, the observer thanks the user and closes the screen.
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
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;

public class FeedbackActivity extends HWActivity {
    @BindView(R.id.et_mobile) EditText etMobile;
    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.btn_submit) Button btnSubmit;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,FeedbackActivity.class));
    }

    private UserModel userModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The submit button follows the content field: disabled when it is empty, enabled as soon
        // as it holds one character.
        etContent.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s) || s.length() <= 0){
                    btnSubmit.setEnabled(false);
                }else {
                    btnSubmit.setEnabled(true);
                }
            }
        });
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // Registered in onCreate, before any click can trigger a submission.
        userModel.getFeedbackResp().observe(this,new HWHttpObserver<HttpResp>(this){
            @Override
            public void onSuccess(HttpResp resp) {
                // Only success is overridden here; other replies fall to HWHttpObserver's own
                // handling, and the screen stays open.
                Toast.makeText(FeedbackActivity.this.activity,"感谢您的宝贵意见或建议",Toast.LENGTH_SHORT).show();
                FeedbackActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // The content is checked again on click, so an empty message never reaches the
                // model; the mobile text is sent as typed, even if empty.
                if(!TextUtils.isEmpty(etContent.getText())){
                    userModel.submitFeedback(etContent.getText().toString(), etMobile.getText().toString());
                }
                break;
        }
    }


    /** 设置界面内容 */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }
}
