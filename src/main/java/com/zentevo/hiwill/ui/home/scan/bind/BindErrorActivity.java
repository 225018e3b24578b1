/*
 * Explains a failed organization bind from the "code" extra. 420, 421 and 422 each set their own
 * image and two texts, 423 forwards the scanned "result" to BindActivity and closes, and any other
 * code shows a network-error hint. Both buttons just close the screen.
 */
package com.zentevo.hiwill.ui.home.scan.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class BindErrorActivity extends HWActivity {

    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.tv_hint_sub)
    TextView tvHintSub;

    public static void startActivity(Context context, int code, String result) {
        Intent intent = new Intent(context, BindErrorActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which falls into the network-error branch.
        int code = getIntent().getIntExtra("code", 0);

        if (code == 420) {
            ivHint.setImageResource(R.mipmap.scanning_wrongful);
            tvHint.setText("二维码不合法");
            tvHintSub.setText("请联系老师确认所在院校的二维码");
        } else if (code == 421) {
            ivHint.setImageResource(R.mipmap.authentication_amiss);
            tvHint.setText("您不是该机构的学员");
            tvHintSub.setText("请联系老师确认已为您添加授权");
        } else if (code == 422) {
            ivHint.setImageResource(R.mipmap.authentication_repeat);
            tvHint.setText("重复认证");
            tvHintSub.setText("您已经是该机构成员，无需重复认证。");
        } else if (code == 423) {
            // 跳转绑定机构页面
            String result = getIntent().getStringExtra("result");
            // "result" is handed on as the organNo extra; finishing here keeps back navigation
            // from returning to this screen.
            BindActivity.startActivity(activity, result);
            finish();
        } else {
            // 网络异常
            ivHint.setImageResource(R.mipmap.icon_scan_network_error);
            // Main text is cleared so only the sub-hint shows.
            tvHint.setText(null);
            tvHintSub.setText("网络不给力，请再试试吧。");
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_enter})
    public void onViewClicked(View view) {
        finish();
    }
}
