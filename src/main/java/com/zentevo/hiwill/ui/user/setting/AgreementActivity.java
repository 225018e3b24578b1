/*
 * Shows the bundled user agreement page in a WebView, with a back button that closes the screen.
 */
package com.zentevo.hiwill.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class AgreementActivity extends HWActivity {
    @BindView(R.id.wv) WebView wv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,AgreementActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);;
        //加载
        wv.loadUrl("file:///android_asset/protocol.html");
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /** 设置界面内容 */
    @Override
    protected int getLayoutID() {
        // Layout id handed to the base activity; it must contain the wv WebView and the btn_back
        // button.
        return R.layout.activity_agreement;
    }
}
