/*
 * Shows the result screen after a sign-out, with wording chosen by the isSupplement extra. In the
 * normal case it asks TrainingModel on every resume for the courses still awaiting sign-out. The
 * observer stores that list in signOuts and shows btn only when the list is non-empty. btn reopens
 * SignOutActivity with the list. Back or close either finish, or, while items remain, show
 * SignOutDialog, whose cancel button finishes. The supplement case never queries, so signOuts
 * stays null and back or close simply finish.
 */
package com.zentevo.hiwill.ui.home.scan.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemSignOut;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.TrainingModel;
import com.zentevo.hiwill.widget.SignOutDialog;

import java.util.ArrayList;

public class SignOutSuccessActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn)
    Button btn;

    private SignOutDialog signOutDialog;
    private boolean isSupplement;
    private ArrayList<ItemSignOut> signOuts;
    private TrainingModel trainingModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SignOutSuccessActivity.class));
    }

    /**
     * The key must match the read in onCreate; the one-argument overload leaves it absent, which
     * reads back as false.
     */
    public static void startActivity(Context context, boolean isSupplement) {
        Intent intent = new Intent(context, SignOutSuccessActivity.class);
        intent.putExtra("isSupplement", isSupplement);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_out_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before onResume runs, because onResume uses it to decide whether
        // trainingModel exists and may be queried.
        isSupplement = getIntent().getBooleanExtra("isSupplement", false);
        if (isSupplement) {
            tvTitle.setText("待补签退课程");
            tvHint.setText("恭喜您补签退成功");
        } else {
            tvTitle.setText("待签退课程");
            tvHint.setText("恭喜您签退成功");

            //查询待签退列表
            trainingModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
            // The observer is registered once; each signOutList call in onResume delivers a fresh
            // response to it while this activity is at least started.
            trainingModel.getSignOutListResp().observe(this,
                new HWHttpObserver<HttpResp<ArrayList<ItemSignOut>>>(this) {
                    @Override
                    public void onSuccess(HttpResp<ArrayList<ItemSignOut>> resp) {
                        signOuts = resp.getData();
                        // A null or empty list hides btn.
                        if (signOuts != null && signOuts.size() > 0) {
                            btn.setVisibility(View.VISIBLE);
                        } else {
                            btn.setVisibility(View.GONE);
                        }
                    }
                });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询待签退列表
        if (!isSupplement)
            trainingModel.signOutList();
    }

    @OnClick({R.id.btn, R.id.btn_back, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Passes true together with the last list received from the query.
                SignOutActivity.startActivity(this, true, signOuts);
                break;
            case R.id.btn_back:
            case R.id.btn_close:
                //判断是否还有待签退
                if (signOuts != null && signOuts.size() > 0) {
                    showSignOutDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    private void showSignOutDialog() {
        // Built once and reused; each show receives the current signOuts, and only the btn_cancel
        // click is handled, by finishing.
        if (signOutDialog == null) {
            signOutDialog = new SignOutDialog(this, v -> {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        finish();
                        break;
                }
            });
        }
        signOutDialog.show(signOuts);
    }
}
