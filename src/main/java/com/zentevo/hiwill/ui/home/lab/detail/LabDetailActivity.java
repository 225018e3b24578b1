/*
 * Shows one lab session's details, fetched by id through LabModel, and lets the user collect it,
 * book it, cancel a booking or sign out. Each onResume resets isFinish and queries the detail; the
 * detail observer stores the response in detail, redraws the views in setData2View and posts a
 * Bundle on EventBus with the caller's index and the new status flags. Action clicks call
 * LabModel, whose shared response LiveData is told apart by getFlag(). A successful apply sets
 * isFinish and queries again, so the next detail response opens LabSuccessActivity and closes this
 * screen. At most one CountDownTimer counts down the cancel or sign-out deadline in tvCancelHint.
 */
package com.zentevo.hiwill.ui.home.lab.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.TrainingDetail;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.LabModel;
import com.zentevo.hiwill.ui.common.res.ResFragment;
import com.zentevo.hiwill.ui.home.training.detail.hint.TrainingCancelActivity;
import com.zentevo.hiwill.ui.home.training.detail.hint.TrainingSignOutActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

import org.greenrobot.eventbus.EventBus;

public class LabDetailActivity extends HWActivity {

    @BindView(R.id.iv_applied)
    ImageView ivApplied;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_residue_count)
    TextView tvResidueCount;
    @BindView(R.id.tv_max_count)
    TextView tvMaxCount;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_open_time_hint)
    TextView tvOpenTimeHint;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.ll_equipment)
    LinearLayout llEquipment;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.ll_res)
    LinearLayout llRes;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_cancel)
    LinearLayout btnCancel;
    @BindView(R.id.tv_cancel_hint)
    TextView tvCancelHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Latest fetched detail; null until the first detail response, which is why setData2View and
     * onViewClicked return early on null.
     */
    private TrainingDetail detail;
    private String id;
    /**
     * Position passed in by the caller; it is only echoed back in the EventBus bundle, and is -1
     * when the extra is missing.
     */
    private int index;

    private LabModel labModel;

    /**
     * Both extras are required in practice: id is sent with every LabModel request, and index lets
     * the receiver of the EventBus bundle find the row to update.
     */
    public static void startActivity(Context context, String id, int index) {
        Intent intent = new Intent(context, LabDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lab_detail;
    }

    private int imageWidth;
    private int imageHeight;

    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        id = getIntent().getStringExtra("id");
        index = getIntent().getIntExtra("index", -1);

        // The poster is requested at full screen width and 210dp tall, converted to pixels for
        // this device, so the image URL asks for the size the view shows.
        imageWidth = getResources().getDisplayMetrics().widthPixels;
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());


        labModel = getDefaultViewModelProviderFactory().create(LabModel.class);

        // Every detail refresh reaches here: after onResume, after an apply and after collect or
        // uncollect.
        labModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<TrainingDetail>>(this) {
            @Override
            public void onSuccess(HttpResp<TrainingDetail> resp) {

                detail = resp.getData();
                setData2View();

                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                bundle.putInt("status", detail.getStatus());
                bundle.putInt("apply_status", detail.getApplyStatus());
                bundle.putBoolean("is_collected", detail.isCollected());
                // Posted on every refresh, not only after a change, so a listener keyed on index
                // always gets the current status, apply status and collected flag.
                EventBus.getDefault().post(bundle);

                // isFinish is true only when this refresh follows a successful apply, so the
                // success screen opens once and this screen closes.
                if (isFinish) {
                    LabSuccessActivity.startActivity(activity, detail.getName());
                    LabDetailActivity.this.finish();
                }
            }
        });


        labModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                // One LiveData carries the responses of all actions, so getFlag() tells which
                // request this response belongs to.
                if (labModel.getFlag().equals("apply")) {
                    // A non-zero code means the booking was refused; the server's message is shown
                    // and the detail is not queried again.
                    if (resp.getCode() != 0) {
                        showToast(resp.getMessage());
                    } else {
                        isFinish = true;
                        labModel.queryDetail(id);
                    }
                } else if (labModel.getFlag().equals("sign_out")) {
                    // The button text ("快捷签退" or "快捷补签退") is passed on so the next screen knows
                    // which kind of sign-out was made.
                    TrainingSignOutActivity.startActivity(activity, "lab", tvCancel.getText().toString());
                } else if (labModel.getFlag().equals("collect") || labModel.getFlag().equals("cancel_collect")) {
                    isFinish = false;
                    labModel.queryDetail(id);
                }
            }
        });
    }

    /**
     * Set by a successful apply and cleared by onResume and by collect changes, so only the
     * refresh that follows an apply opens the success screen.
     */
    private boolean isFinish;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before querying so that coming back to this screen shows the detail instead of
        // opening the success screen again.
        isFinish = false;
        labModel.queryDetail(id);
    }

    /**
     * Shared by showCancelBtn and showSignOutBtn; startCountDownTimer replaces it, and it is
     * cancelled here so its ticks stop touching views after the activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Runs on every detail response, so each branch has to set or hide every view it owns; views
     * left out of a branch keep their earlier state.
     */
    private void setData2View() {

        if (null == detail) {
            return;
        }

        btnCollect.setImageResource(detail.isCollected() ? R.mipmap.icon_training_list_collected : R.mipmap.icon_training_list_collect);

        GlideApp.with(this).load(Constant.getOSSImageURL(detail.getPoster(), imageWidth, imageHeight)).into(ivAvatar);
        tvName.setText(detail.getName());
        tvResidueCount.setText(String.format("剩余名额 %d", detail.getRemainPlaces()));
        tvMaxCount.setText(String.format("报名上限 %d", detail.getMaxMembers()));
        tvEndTime.setText(detail.getApplyEndDateStr());

        if (detail.getSectionFlag() == 1) {
            tvOpenTimeHint.setText("开课节次");
            tvOpenTime.setText(String.format("%s %s", detail.getOpenDateStr(), String.join("、", detail.getSectionList())));
        } else {
            tvOpenTimeHint.setText("开课时间");
            tvOpenTime.setText(String.format("%s %s~%s", detail.getOpenDateStr(), detail.getStartTime(), detail.getEndTime()));
        }

        tvTeacher.setText(detail.getTeacherNames());
        tvAddress.setText(detail.getRoomName());
        tvSubject.setText(detail.getSubjectName());
        tvSkill.setText(detail.getSkillNames());

        if (!TextUtils.isEmpty(detail.getEquipmentNames())) {
            llEquipment.setVisibility(View.VISIBLE);
            // The comma-separated equipment names are shown one per line, e.g. "A,B" becomes "A"
            // and "B" on two lines.
            tvEquipment.setText(detail.getEquipmentNames().replace(",", "\n"));
        }

        if (!TextUtils.isEmpty(detail.getDescription())) {
            llExplain.setVisibility(View.VISIBLE);
            tvExplain.setText(detail.getDescription());
        }

        // The visibility check stops later refreshes from loading a second ResFragment: the first
        // load makes llRes visible.
        if (null != detail.getResourceList() && detail.getResourceList().size() > 0 && llRes.getVisibility() == View.GONE) {
            llRes.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_res, new ResFragment("fixed", detail.getResourceList()));
        }

        // The first matching branch on status sets btnNext; inside it, applyStatus decides what
        // happens to the cancel or sign-out button.
        if (detail.getStatus() == 1) { // 预约中

            if (detail.getApplyStatus() == 0) { // 未预约
                ivApplied.setVisibility(View.VISIBLE);
                ivApplied.setImageResource(R.mipmap.icon_training_list_apply_enable);
                setBtnNext("立即预约", true, R.drawable.btn_course_status_apply);
            } else if (detail.getApplyStatus() == 1) { // 已预约
                ivApplied.setVisibility(View.VISIBLE);
                ivApplied.setImageResource(R.mipmap.icon_training_list_applied);

                setBtnNext("已预约", false, R.drawable.btn_course_status_applied);
                showCancelBtn();
            } else if (detail.getApplyStatus() == 2) { // 取消预约
                setBtnNext("预约取消", false, R.drawable.btn_course_status_cancel);

                btnCancel.setVisibility(View.GONE);
            }

        } else if (detail.getStatus() == 2) {  // 已满员

            // Set first as the default label; a booking state of 1 or 2 replaces it just below.
            setBtnNext("已满员", false, R.drawable.btn_course_status_full);

            if (detail.getApplyStatus() == 1) { // 已预约
                setBtnNext("已预约", false, R.drawable.btn_course_status_apply);

                showCancelBtn();
            } else if (detail.getApplyStatus() == 2) { // 取消预约
                setBtnNext("预约取消", false, R.drawable.btn_course_status_cancel);

                btnCancel.setVisibility(View.GONE);
            }
        } else if (detail.getStatus() == 3) {  // 待开课

            setBtnNext("待开课", false, R.drawable.btn_course_status_waiting);

            if (detail.getApplyStatus() == 1) { // 已预约
                setBtnNext("已预约", false, R.drawable.btn_course_status_apply);

                showCancelBtn();
            } else if (detail.getApplyStatus() == 2) { // 取消预约
                setBtnNext("预约取消", false, R.drawable.btn_course_status_cancel);

                btnCancel.setVisibility(View.GONE);
            }

        } else if (detail.getStatus() == 4) {  // 开课中

            // While the session runs, or after it ends, a booked user gets the sign-out button
            // instead of the cancel button.
            setBtnNext("开课中...", false, R.drawable.btn_course_status_opening);

            if (detail.getApplyStatus() == 1) { // 已预约
                showSignOutBtn();
            }
        } else if (detail.getStatus() == 5) {  // 已完成
            setBtnNext("已完成", true, R.drawable.btn_course_status_comple);

            if (detail.getApplyStatus() == 1) { // 已预约
                showSignOutBtn();
            }
        } else if (detail.getStatus() == 6) {  // 已取消
            setBtnNext("已取消", true, R.drawable.btn_course_status_cancel);

            btnCancel.setVisibility(View.GONE);
            tvCancelHint.setVisibility(View.GONE);
            // A cancelled session has no deadline to count down, so any running timer is stopped
            // along with hiding the hint.
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } else {
            // Any other status value hides the action button.
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * signOutFlag 0 hides the button; 1 and 2 choose the normal or late sign-out label, and only
     * while the latest sign-out time is still ahead.
     */
    private void showSignOutBtn() {
        if (detail.getSignOutFlag() == 0) { // 不显示

            btnCancel.setVisibility(View.GONE);
        } else {
            long now = System.currentTimeMillis();
            if (now >= detail.getLatestSignOutTime()) { // 已过签退截止时间，隐藏

                btnCancel.setVisibility(View.GONE);
            } else { // 显示，可以点击

                if (detail.getSignOutFlag() == 1) { // 正常签退
                    tvCancel.setText("快捷签退");
                } else if (detail.getSignOutFlag() == 2) { // 补签退
                    tvCancel.setText("快捷补签退");
                }

                btnCancel.setVisibility(View.VISIBLE);

                // Remaining milliseconds until the deadline, e.g. 90000 when it is 90 seconds
                // away; this is always positive because of the check above.
                long time = detail.getLatestSignOutTime() - now;
                startCountDownTimer(time);
            }
        }
    }

    /**
     * Same pattern as showSignOutBtn, using the cancel deadline; the "取消" prefix of the label is
     * what onViewClicked checks.
     */
    private void showCancelBtn() {

        long now = System.currentTimeMillis();
        if (now >= detail.getCancelEndDate()) { // 已过取消截止时间，隐藏

            btnCancel.setVisibility(View.GONE);
        } else { // 显示，可以点击

            tvCancel.setText("取消预约");
            btnCancel.setVisibility(View.VISIBLE);

            long time = detail.getCancelEndDate() - now;
            startCountDownTimer(time);
        }
    }

    /**
     * time is the number of milliseconds left until the deadline; ticks come every second until it
     * ends.
     */
    private void startCountDownTimer(long time) {
        tvCancelHint.setVisibility(View.VISIBLE);

        if (null != countDownTimer) {
            // Only one timer may drive tvCancelHint and btnCancel, so the previous one is stopped
            // before it is replaced.
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                int hours = minutes / 60;

                // Shows days and hours when at least an hour is left, e.g. 93784000 ms gives 93784
                // s, 1563 min, 26 h and "1天2时"; otherwise minutes and seconds, e.g. 125000 ms
                // gives "2分5秒".
                if (hours > 0) {
                    tvCancelHint.setText(String.format("（剩余%d天%d时）", hours / 24, hours % 24));
                } else {
                    tvCancelHint.setText(String.format("（剩余%d分%d秒）", minutes, seconds % 60));
                }
            }

            @Override
            public void onFinish() {

                // When the deadline passes, the cancel or sign-out button is hidden without
                // waiting for a refresh.
                btnCancel.setVisibility(View.GONE);
            }
        };

        countDownTimer.start();
    }

    /**
     * enable only changes the text colour, to white or to white with alpha 0x7F; the button stays
     * clickable, and onViewClicked decides whether a click does anything.
     */
    private void setBtnNext(String s, boolean enable, int background) {
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setText(s);
        btnNext.setTextColor(enable ? Color.WHITE : Color.parseColor("#7FFFFFFF"));
        btnNext.setBackgroundResource(background);
    }

    @OnClick({R.id.btn_collect, R.id.btn_next, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Clicks that come before the first detail response are ignored.
        if (null == detail) {
            return;
        }
        if (view.getId() == R.id.btn_collect) {

            // Toggles according to the collected state last fetched; the response observer then
            // queries again to redraw the icon.
            if (detail.isCollected()) {
                labModel.cancelCollect(id);
            } else {
                labModel.collect(id);
            }
        } else if (view.getId() == R.id.btn_next) {
            // Only an open session that the user has not booked can be booked; in every other
            // state this button does nothing.
            if (detail.getStatus() == 1 && detail.getApplyStatus() == 0) { // 预约中，去预约
                labModel.apply(id);
            }
        } else if (view.getId() == R.id.btn_cancel) {

            // The button is told apart by its current label, set by showCancelBtn ("取消…") or
            // showSignOutBtn ("快捷…").
            if (tvCancel.getText().toString().startsWith("取消")) {
                TrainingCancelActivity.startActivity(activity, "lab", id, detail.getCancelStatusFlag(), detail.getCancelContent());
            } else if (tvCancel.getText().toString().startsWith("快捷")) {
                labModel.signOut(id);
            }
        }
    }
}
