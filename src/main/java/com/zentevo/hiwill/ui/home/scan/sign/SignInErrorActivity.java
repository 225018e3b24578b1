/*
 * Maps a sign-in failure code from the launch extra to an image, a headline and a sub-hint, then
 * waits for the close button. Codes 424 and 430 to 433 each have their own texts, with 424 and 432
 * sharing an image. Every other code, including a missing extra read as 0, shows the network-error
 * image with an empty headline.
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

public class SignInErrorActivity extends HWActivity {

    @BindView(R.id.iv_hint)
    ImageView ivHint;
    /**
     * This field is bound to the tv_content view, not to a view named after the field; the binding
     * class uses the same id.
     */
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.tv_hint_sub)
    TextView tvHintSub;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_in_error;
    }

    public static void startActivity(Context context, int code) {
        Intent intent = new Intent(context, SignInErrorActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = getIntent().getIntExtra("code", 0);

        // These values are this screen's own mapping. LoginResultActivity gives 424 a different
        // text.
        if (code == 424) {
            ivHint.setImageResource(R.mipmap.check_in_amiss);
            tvHint.setText("不在可签到范围内");
            tvHintSub.setText("扫码错误，请重新扫码");
        } else if (code == 430) {
            ivHint.setImageResource(R.mipmap.scanning_wrongful);
            tvHint.setText("二维码不合法");
            tvHintSub.setText("请联系老师确认正确的二维码");
        } else if (code == 431) {
            ivHint.setImageResource(R.mipmap.check_in_time);
            tvHint.setText("操作超时");
            tvHintSub.setText("请返回重新扫码签到");
        } else if (code == 432) {
            ivHint.setImageResource(R.mipmap.check_in_amiss);
            tvHint.setText("签到信息不匹配");
            tvHintSub.setText("请按照正确的二维码重新签到");
        } else if (code == 433) {
            ivHint.setImageResource(R.mipmap.check_in_repeat);
            tvHint.setText("重复签到");
            tvHintSub.setText("您已经签到过了，认真上课就好");
        } else {
            ivHint.setImageResource(R.mipmap.icon_scan_network_error);
            // Null clears the headline, so only the network sub-hint is shown.
            tvHint.setText(null);
            tvHintSub.setText("网络不给力，请再试试吧。");
        }
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked(View view) {
        // Closing only finishes the screen; nothing is returned to the caller.
        finish();
    }
}
