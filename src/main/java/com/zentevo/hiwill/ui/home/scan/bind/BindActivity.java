/*
 * Confirmation screen for binding the user to an organization. It receives the scanned text as the
 * "organNo" extra and sends it through userModel.bindOrgan when the bind button is tapped. A
 * successful reply opens BindSuccessActivity and closes this screen, while cancel just closes it.
 */
package com.zentevo.hiwill.ui.home.scan.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;

public class BindActivity extends HWActivity {

    private UserModel userModel;

    public static void startActivity(Context context, String result) {
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("organNo", result);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // Observed for the activity's lifetime; only onSuccess is overridden here.
        userModel.getOrganResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp data) {
                BindSuccessActivity.startActivity(activity);
                finish();
            }
        });
    }

    @OnClick({R.id.btn_bind, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_bind:
                // The extra is read at tap time, and each tap sends another bind request.
                String organ_no = getIntent().getStringExtra("organNo");
                userModel.bindOrgan(organ_no);
                break;
        }
    }
}
