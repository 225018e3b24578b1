/*
 * Lists courses still waiting for a sign-out and sends sign-outs for them in one of two modes,
 * chosen by the isSupplement extra. In supplementary mode each row shows its latest sign-out time
 * and has no button, and the sign-out-all button sends the whole list through TrainingModel, whose
 * success opens the success page and closes this one. Otherwise each row's button signs out one
 * course through TrainingModel or LabModel by course type, and a shared observer removes finished
 * rows using the pendingSignOuts queue. The list comes from the signOuts extra. When that extra is
 * missing or empty, the list is fetched and shown in a dialog instead.
 */
package com.zentevo.hiwill.ui.home.scan.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemSignOut;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.LabModel;
import com.zentevo.hiwill.model.child.TrainingModel;
import com.zentevo.hiwill.ui.home.training.TrainingActivity;
import com.zentevo.hiwill.widget.SignOutDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class SignOutActivity extends HWActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_sign_out_all)
    Button btnSignOutAll;

    /**
     * Read in onCreate before any data reaches the adapter, so every row is bound with the final
     * mode.
     */
    private boolean isSupplement;

    /**
     * A first-in first-out queue of rows whose sign-out request is in flight: added on tap, polled
     * once per success or error response.
     */
    private final ArrayDeque<ItemSignOut> pendingSignOuts = new ArrayDeque<>();

    private BaseQuickAdapter<ItemSignOut, BaseViewHolder> signOutAdapter =
            new BaseAdapter<ItemSignOut, BaseViewHolder>(R.layout.item_sign_out) {
                @Override
                protected void convert(BaseViewHolder helper, ItemSignOut item) {
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setText(R.id.tv_room_name, item.getRoomName());
                    helper.setText(R.id.tv_time, item.getCourseTime());
                    // An empty or missing latest time shows as "无" (none) under the fixed label.
                    helper.setText(R.id.tv_latest_time, String.format("最迟补签退时间\n%s", !TextUtils.isEmpty(item.getLatestSignOutTime()) ? item.getLatestSignOutTime() : "无"));
                    helper.addOnClickListener(R.id.btn);

                    // The mode decides each row: supplementary rows show the deadline, and regular
                    // rows show the button instead, so row-button taps come from regular mode.
                    helper.setVisible(R.id.tv_latest_time, isSupplement);
                    helper.setVisible(R.id.btn, !isSupplement);
                }
            };

    private TrainingModel trainingModel;
    private LabModel labModel;
    private ArrayList<ItemSignOut> signOuts;
    private SignOutDialog signOutDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_out;
    }

    public static void startActivity(Context context, boolean isSupplement, ArrayList<ItemSignOut> signOuts) {
        Intent intent = new Intent(context, SignOutActivity.class);
        intent.putExtra("isSupplement", isSupplement);
        intent.putExtra("signOuts", signOuts);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        signOutAdapter.bindToRecyclerView(rv);
        signOutAdapter.setEmptyView(getEmptyViewNew(Color.parseColor("#F6F6F6"), "当前无待签退课程", R.mipmap.internship_bg_empty));
        // The listener is installed before the models exist, but it only runs on a later tap, by
        // which time onCreate has created them.
        signOutAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn) {
                // Each sent item is queued so the shared success observer can remove its row afterwards.
                final ItemSignOut item = signOutAdapter.getItem(position);

                if (item != null) {
                    // Types 1 and 2 go to TrainingModel, with the matching list enum set just
                    // before each call. Type 3 goes to LabModel. Any other type queues nothing and
                    // sends nothing.
                    if (item.getCourseType() == 1) {    //开放培训
                        trainingModel.setEnnm(TrainingActivity.TrainingListEnum.OPEN);
                        pendingSignOuts.add(item);
                        trainingModel.signOut(item.getId());
                    } else if (item.getCourseType() == 2) {    //固定培训
                        trainingModel.setEnnm(TrainingActivity.TrainingListEnum.FIXED);
                        pendingSignOuts.add(item);
                        trainingModel.signOut(item.getId());
                    } else if (item.getCourseType() == 3) {    //实训室
                        pendingSignOuts.add(item);
                        labModel.signOut(item.getId());
                    }
                }
            }
        });

        // This must be read before setNewData below, so the adapter's convert sees the right mode.
        isSupplement = getIntent().getBooleanExtra("isSupplement", false);

        //补签退
        if (isSupplement) {
            tvTitle.setText("待补签退课程");

            btnSignOutAll.setVisibility(View.VISIBLE);

            trainingModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
            trainingModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
                @Override
                public void onSuccess(HttpResp data) {
                    // The two-argument start passes the mode; the regular branch uses the
                    // one-argument form.
                    SignOutSuccessActivity.startActivity(activity, isSupplement);
                    finish();
                }
            });
        } else {
            tvTitle.setText("待签退课程");

            btnSignOutAll.setVisibility(View.GONE);

            // One observer serves both models, so a training or lab sign-out removes the oldest
            // pending row.
            HWHttpObserver<HttpResp> signOutObserver = new HWHttpObserver<HttpResp>(this) {
                @Override
                public void onSuccess(HttpResp data) {
                    ItemSignOut done = pendingSignOuts.poll();
                    // indexOf gives -1 when the row is no longer in the adapter. Nothing is then
                    // removed, but the success page still opens.
                    int index = done != null ? signOutAdapter.getData().indexOf(done) : -1;
                    if (index >= 0)
                        signOutAdapter.remove(index);    //客户端移除
                    SignOutSuccessActivity.startActivity(activity);
                }

                @Override
                public void onError(HttpResp resp) {
                    // A refused sign-out leaves its row, and its place in the queue goes.
                    pendingSignOuts.poll();
                    super.onError(resp);
                }
            };
            // Both models feed the same observer object, each emitting into it on its own.
            trainingModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
            trainingModel.getResp().observe(this, signOutObserver);

            labModel = getDefaultViewModelProviderFactory().create(LabModel.class);
            labModel.getResp().observe(this, signOutObserver);
        }

        //有数据传过来，不用再请求网络
        signOuts = (ArrayList<ItemSignOut>) getIntent().getSerializableExtra("signOuts");
        // A non-empty extra list fills the adapter directly, and no list request is made.
        if (signOuts != null && signOuts.size() > 0) {
            signOutAdapter.setNewData(signOuts);
        } else {
            // Fetched items go to signOuts and the dialog, not to the adapter, so the list keeps
            // its empty view. A null or empty result shows nothing.
            trainingModel.getSignOutListResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemSignOut>>>(this) {
                @Override
                public void onSuccess(HttpResp<ArrayList<ItemSignOut>> data) {
                    if (data.getData() != null) {
                        signOuts = data.getData();
                        if (signOuts != null && signOuts.size() > 0)
                            showSignOutDialog();
                    }
                }
            });

            trainingModel.signOutList();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_sign_out_all, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_sign_out_all:
                // Sends signOuts as it stands: the extra list, the fetched list, or null if
                // neither arrived.
                trainingModel.signOutAll(signOuts);
                break;
        }
    }

    private void showSignOutDialog() {
        // The dialog is built once and reused, each show getting the current list.
        if (signOutDialog == null)
            signOutDialog = new SignOutDialog(this, null);

        signOutDialog.show(signOuts);
    }
}
