/*
 * Posts a bundle with "result"="bind_success" on the default EventBus each time it is created, so
 * subscribers learn the bind went through. Either button re-queries the user info, and a
 * successful reply saves the account to HWDataStorage and closes the screen.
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
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.util.HWDataStorage;

import org.greenrobot.eventbus.EventBus;

public class BindSuccessActivity extends HWActivity {

    private UserModel userModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BindSuccessActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus 通知
        Bundle bundle = new Bundle();
        bundle.putString("result", "bind_success");
        // Posted in every onCreate, so a recreated activity posts it again.
        EventBus.getDefault().post(bundle);

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getUserInfoResp().observe(this, new HWHttpObserver<HttpResp<Account>>(this) {
            @Override
            public void onSuccess(HttpResp<Account> data) {
                // The account is saved before finish; the screen stays until a query succeeds.
                HWDataStorage.getInstance().saveUserInfo(data.getData());
                finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_enter})
    public void onViewClicked(View view) {
        // Each tap sends a new query.
        userModel.queryUserInfo();
    }
}
