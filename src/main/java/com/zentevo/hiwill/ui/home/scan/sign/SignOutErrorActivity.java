/*
 * Maps a sign-out failure code to an image, a headline and a sub-hint, then closes on either
 * button. Codes 434 and 435 have their own texts. Any other code, including a missing extra read
 * as 0, shows the network-error image with an empty headline.
 */
package com.zentevo.hiwill.ui.home.scan.sign;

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

public class SignOutErrorActivity extends HWActivity {

    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.tv_hint_sub)
    TextView tvHintSub;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_out_error;
    }

    public static void startActivity(Context context, int code) {
        Intent intent = new Intent(context, SignOutErrorActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = getIntent().getIntExtra("code", 0);

        // 434 and 435 reuse the images that SignInErrorActivity shows for its 430 and 431.
        if (code == 434) {
            ivHint.setImageResource(R.mipmap.scanning_wrongful);
            tvHint.setText("二维码不合法");
            tvHintSub.setText("请联系老师确认正确的二维码");
        } else if (code == 435) {
            ivHint.setImageResource(R.mipmap.check_in_time);
            tvHint.setText("操作超时");
            tvHintSub.setText("请返回重新扫码签到");
        } else {
            ivHint.setImageResource(R.mipmap.icon_scan_network_error);
            // Null clears the headline, leaving only the network sub-hint.
            tvHint.setText(null);
            tvHintSub.setText("网络不给力，请再试试吧。");
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_back})
    public void onViewClicked(View view) {
        // Close and back behave the same: both only finish the screen.
        finish();
    }
}
