/*
 * Shows one rotation entry passed as an ItemSchedule extra: the tutor card or a no-tutor hint, the
 * date range, the department and an action button whose label depends on deptStatus. With
 * deptStatus 1 the button starts a location request through the HWLocation singleton and, on a
 * usable fix, opens ScheduleDialog for the entry sign-in. Otherwise it shows ScheduleHintDialog
 * with the recorded entry date and address. A sign-in reported by ScheduleDialog sets deptStatus
 * to 2 in memory, which switches later taps to the hint dialog; location is stopped when that
 * dialog is dismissed.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.ZYDate;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemSchedule;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWLocation;
import com.zentevo.hiwill.widget.ScheduleDialog;
import com.zentevo.hiwill.widget.ScheduleHintDialog;

public class ScheduleDetailActivity extends HWActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_office_1)
    TextView tvOffice1;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.btn_plan)
    TextView btnPlan;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    private ItemSchedule itemSchedule;
    private ScheduleDialog scheduleDialog;

    public static void startActivity(Context context, ItemSchedule item) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        // Read back in onCreate with getSerializableExtra, so the item goes through the
        // Serializable overload.
        intent.putExtra("data", item);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the "data" extra that startActivity sets; every later step dereferences
        // itemSchedule.
        itemSchedule = (ItemSchedule) getIntent().getSerializableExtra("data");
        tvPageTitle.setText(itemSchedule.getDeptName());

        if (itemSchedule.getTutorRespModel() != null) {
            tvHint.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);

            // 70 dp converted to pixels for the current screen density, then passed as both width
            // and height for the avatar URL.
            int dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            GlideApp.with(this)
                .load(Constant.getOSSImageURL(itemSchedule.getTutorRespModel().getAvatar(), dip, dip))
                .placeholder(R.mipmap.img_profile)
                .error(R.mipmap.img_profile)
                .into(civ);
            tvName.setText(itemSchedule.getTutorRespModel().getUserName());
            tvOffice.setText(itemSchedule.getTutorRespModel().getDeptName());
            // The description is only shown when non-empty; otherwise tvTitle keeps whatever
            // visibility the layout gives it.
            if (!TextUtils.isEmpty(itemSchedule.getTutorRespModel().getDescription())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(itemSchedule.getTutorRespModel().getDescription());
            }
        } else {
            tvHint.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
        }
        String startTime = ZYDate.getDate(itemSchedule.getStartDate(), "yyyy.MM.dd");
        String endTime = ZYDate.getDate(itemSchedule.getEndDate(), "yyyy.MM.dd");
        tvRange.setText(String.format("%s~%s", startTime, endTime));
        tvOffice1.setText(itemSchedule.getDeptName());

        //是否入科签到
        if (itemSchedule.getDeptStatus() == 1) {
            if (itemSchedule.getEntryDeptFlag() == 1) {
                btnPlan.setVisibility(View.VISIBLE);
                btnPlan.setText("入科签到");
            }
        } else {
            btnPlan.setVisibility(View.VISIBLE);
            btnPlan.setText("签到详情");
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_plan:
                // Reads the current status, so after an in-memory sign-in the same button takes
                // the hint branch.
                if (itemSchedule.getDeptStatus() == 1) {
                    showProgress("正在定位...");
                    // The listener is set before startLocation so the fix is delivered to it; the
                    // progress shown above is dismissed on every result.
                    HWLocation.getInstance().setOnLocationListener((latitude, longitude, address) -> {
                        dismissProgress();
                        // A -1 in either coordinate or an empty address counts as a failed fix,
                        // and the toast replaces the dialog.
                        if (latitude == -1 || longitude == -1 || TextUtils.isEmpty(address)) {
                            showToast("定位失败，您可尝试以下操作：\n1.启动GPS；\n2.需要您授予定位权限；");
                        } else {
                            showScheduleDialog(latitude, longitude, address);
                        }
                    });
                    HWLocation.getInstance().startLocation(this);
                } else {
                    new ScheduleHintDialog(activity, itemSchedule.getEntryDeptDate(), itemSchedule.getEntryDeptAddress()).show();
                }

                break;
        }
    }

    /**
     * Created again for each location fix. A successful sign-in updates itemSchedule in memory, so later taps
     * show the hint with the new date and address.
     */
    private void showScheduleDialog(double latitude, double longitude, String address) {
        // A dialog that is still showing is reused rather than stacked with a second one.
        if (scheduleDialog == null || !scheduleDialog.isShowing()) {
            scheduleDialog = new ScheduleDialog(activity, (view, data) -> {
                // Copies the time and address reported by the dialog into itemSchedule and
                // relabels the button to match onCreate's label for a status other than 1.
                itemSchedule.setEntryDeptDate(data.getLong("time"));
                itemSchedule.setEntryDeptAddress(data.getString("address"));
                itemSchedule.setDeptStatus(2);
                btnPlan.setText("签到详情");
            }, latitude, longitude, address, itemSchedule.getId());
            // Location stops on any dismissal, whether or not a sign-in happened.
            scheduleDialog.setOnDismissListener(dialog -> HWLocation.getInstance().stopLocation());
        }
        scheduleDialog.show();
    }
}
