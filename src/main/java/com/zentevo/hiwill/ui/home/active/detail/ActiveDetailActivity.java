/*
 * Shows one activity's details, fetched by the id in the starting intent, and lets the user sign
 * out of it. onCreate reads the id, wires the image list, registers observers for the detail
 * response and the sign-out response, and then requests the detail. The detail observer fills the
 * text fields and reveals the optional sections. The sign-out observer confirms success and hides
 * the button, and the sign-out click reuses the same id.
 */
package com.zentevo.hiwill.ui.home.active.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Active;
import com.zentevo.hiwill.bean.item.ItemQuestionRes;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ActiveModel;
import com.zentevo.hiwill.ui.common.ImageActivity;
import com.zentevo.hiwill.util.GlideApp;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ActiveDetailActivity extends HWActivity {
    /**
     * The id is stored under the key "id", which onCreate reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ActiveDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.fl_desc)
    FrameLayout flDesc;
    @BindDimen(R.dimen.study_image_width)
    int imageWidth;
    @BindDimen(R.dimen.study_image_height)
    int imageHeight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;

    /**
     * Each row loads its resource URL into the small image view with Glide.
     */
    private BaseAdapter<ItemQuestionRes, BaseViewHolder> listAdapter = new BaseAdapter<ItemQuestionRes, BaseViewHolder>(R.layout.item_image_small) {
        @Override
        protected void convert(BaseViewHolder helper, ItemQuestionRes item) {
            GlideApp.with(mContext).load(item.getResourceUrl()).into((ImageView) helper.getView(R.id.iv));
        }
    };

    private ActiveModel activeModel;
    private String id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent. The value is passed unchanged to
        // queryDetail and signOut.
        id = getIntent().getStringExtra("id");

        listAdapter.bindToRecyclerView(rv);
        // Tapping any image opens the viewer with every image URL in list order, not just the
        // tapped one.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> res = listAdapter.getData().stream().map(ItemQuestionRes::getResourceUrl).collect(Collectors.toCollection(ArrayList::new));
            ImageActivity.startActivity(activity, res);
        });

        activeModel = getDefaultViewModelProviderFactory().create(ActiveModel.class);
        activeModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<Active>>(this) {
            @Override
            public void onSuccess(HttpResp<Active> httpResp) {
                Active active = httpResp.getData();

                tvName.setText(active.getName());
                tvCategory.setText(active.getCategoryName());
                // Status 1, 2 and 3 each show their own icon. Only status 3 can reveal the
                // sign-out button.
                if (active.getStatus() == 1) {    // 筹备中
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.icon_active_list_preparing);
                } else if (active.getStatus() == 2) { // 进行中
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.icon_active_list_progress);
                } else if (active.getStatus() == 3) { // 已完成
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.icon_active_list_finish);

                    // Sign-out is offered only when the sign-out flag is 1 and sign status is not
                    // 2, the value the list screen labels as signed out.
                    if (active.getSignOutFlag() == 1 && active.getSignStatus() != 2) {
                        btnSignOut.setVisibility(View.VISIBLE);
                    }
                }

                tvTeacherName.setText(active.getApplicantUserName());
                tvDeptName.setText(active.getApplicantDeptName());
                // Start and end dates are placed on two lines.
                tvDate.setText(String.format("%s\n%s", active.getStartDateStr(), active.getEndDateStr()));
                tvRoom.setText(active.getRoomListStr());
                tvSkill.setText(active.getSkillListStr());

                // The description section is revealed only for non-empty text.
                if (!TextUtils.isEmpty(active.getDescription())) {
                    flDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(active.getDescription());
                }

                // The image section is revealed only when the resource list is non-null and
                // non-empty.
                if (active.getResourceList() != null && active.getResourceList().size() > 0) {
                    llImage.setVisibility(View.VISIBLE);
                    listAdapter.setNewData(active.getResourceList());
                }
            }
        });

        // Handles the sign-out response. The button is hidden so the user cannot sign out twice
        // from this screen.
        activeModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp httpResp) {
                showToast("签退成功！");
                btnSignOut.setVisibility(View.GONE);
            }
        });

        // The detail is requested only after both observers are registered.
        activeModel.queryDetail(id);
    }

    @OnClick({R.id.btn_sign_out})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_out:
                activeModel.signOut(id);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }
}
