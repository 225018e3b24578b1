/*
 * Confirms or cancels a login started by scanning a code. The launch extras carry the scanned code
 * and a display name, the two buttons send that code to UserModel, and one observer on the model's
 * response turns the answer into navigation. When the model's flag is "confirm", success and error
 * both open LoginResultActivity with the response code, adding the server message only on error.
 * Every response closes this screen afterwards.
 */
package com.zentevo.hiwill.ui.home.scan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;

/**
 * @ Description：扫码登录确认
 */
public class LoginActivity extends HWActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String code, name;
    private UserModel userModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_login;
    }

    public static void startActivity(Context context, String code, String name) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");

        // The title is the name followed by a fixed "login confirmation" suffix, so a name "Web"
        // gives "Web登录确认".
        tvTitle.setText(String.format("%s登录确认", name));

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp data) {
                //点击确认后跳转到结果页
                if (userModel.getFlag().equals("confirm")) {
                    LoginResultActivity.startActivity(activity, data.getCode(), name, null);
                }
            }

            @Override
            public void onError(HttpResp data) {
                //确认登录错误码不是 0 ，分别跳转到对应的提示页
                if (userModel.getFlag().equals("confirm")) {
                    LoginResultActivity.startActivity(activity, data.getCode(), name, data.getMessage());
                }
            }

            @Override
            public void onChanged(HttpResp data) {
                super.onChanged(data);
                // finish() runs after the base handling for every response, whatever the flag, so
                // any answer, including one to the cancel button, closes this screen.
                finish();
            }
        });
    }

    @OnClick({R.id.btn_0, R.id.btn_1})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and confirm send the same scanned code. The observer tells their responses
            // apart only by the model's flag.
            case R.id.btn_1:    //取消登录
                userModel.cancelLogin(code);
                break;
            case R.id.btn_0:    //确认登录
                userModel.confirmLogin(code);
                break;
        }
    }
}
