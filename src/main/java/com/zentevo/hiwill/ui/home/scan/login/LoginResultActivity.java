/*
 * Shows the outcome of a scan-to-login confirmation from three extras: an integer result code, the
 * target name and an optional server message. The code picks one of six layouts. 0 is success;
 * 307, 420, 424 and 425 have fixed images and texts; any other value falls to a generic error. The
 * message overrides the headline only for 307 and the generic case. The buttons either reopen the
 * scanner or just close.
 */
package com.zentevo.hiwill.ui.home.scan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.ui.home.scan.ScanQRActivity;

/**
 * @ Description：扫码登录的结果页
 */
public class LoginResultActivity extends HWActivity {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_1)
    Button btn1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_result;
    }

    public static void startActivity(Context context, int code, String name, String message) {
        Intent intent = new Intent(context, LoginResultActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing code extra reads as 0, so the screen then shows success.
        int code = getIntent().getIntExtra("code", 0);
        String name = getIntent().getStringExtra("name");
        String message = getIntent().getStringExtra("message");

        if (code == 0) {
            tvTitle.setText("扫码登录");
            ivResult.setImageResource(R.mipmap.icon_scan_login_succ);
            tvResult.setText("登录成功");

            // Without a name, the hint keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(name))
                tvHint.setText(String.format("您已成功登录%s", name));

            // On success only the second button stays, relabelled "return home", and tapping it
            // just closes the page.
            btn0.setVisibility(View.GONE);
            btn1.setText("返回首页");
        } else if (code == 307) {
            ivResult.setImageResource(R.mipmap.icon_authentication_amiss);
            if (TextUtils.isEmpty(message))
                tvResult.setText("您不是该机构的学员");
            else tvResult.setText(message);
            tvHint.setText("请联系老师确认已为您添加授权");
        } else if (code == 420) {
            ivResult.setImageResource(R.mipmap.icon_scanning_wrongful);
            tvResult.setText("二维码不合法");
            tvHint.setText("扫描错误，请重新扫描");
        } else if (code == 424) {
            ivResult.setImageResource(R.mipmap.icon_qr_timeout);
            tvResult.setText("操作超时");
            tvHint.setText("扫描错误，请重新扫描");
        } else if (code == 425) {
            ivResult.setImageResource(R.mipmap.icon_binding_unavailable);
            tvResult.setText("扫码错误");
            tvHint.setText("该二维码已被使用，请重新扫描");
        } else {
            ivResult.setImageResource(R.mipmap.icon_scan_network_error);
            if (TextUtils.isEmpty(message))
                tvResult.setText("未知错误，请重试");
            else tvResult.setText(message);
            // Null clears the hint, so the generic error shows only the headline and image.
            tvHint.setText(null);
        }
    }

    @OnClick({R.id.btn_0, R.id.btn_1})
    public void onClick(View view) {
        // btn_0 reopens the scanner before this page closes, and every button ends with finish(),
        // so this page never stays under the scanner.
        if (view.getId() == R.id.btn_0) ScanQRActivity.startActivity(this);
        finish();
    }
}
