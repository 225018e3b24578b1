/*
 * Shows one training course, fetched by id, and handles what the user can do with it: enroll,
 * cancel an enrollment, quick sign-out, favorite and evaluate. onResume asks the TrainingModel for
 * the detail. Its observer renders the detail through setData2View, posts a Bundle of status
 * fields on EventBus, and, if the refresh followed a successful enrollment, opens the success page
 * and closes. A second observer reads the model's flag string to decide what follows each action.
 * The isFinish field links an action to the next detail refresh, and one CountDownTimer serves
 * both the cancel deadline and the sign-out deadline.
 */
package com.zentevo.hiwill.ui.home.training.detail;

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
import com.zentevo.hiwill.model.child.TrainingModel;
import com.zentevo.hiwill.ui.common.res.ResFragment;
import com.zentevo.hiwill.ui.home.training.TrainingActivity.TrainingListEnum;
import com.zentevo.hiwill.ui.home.training.detail.evaluation.EvaluationActivity;
import com.zentevo.hiwill.ui.home.training.detail.hint.TrainingCancelActivity;
import com.zentevo.hiwill.ui.home.training.detail.hint.TrainingSignOutActivity;
import com.zentevo.hiwill.ui.home.training.detail.hint.TrainingSuccessActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

import org.greenrobot.eventbus.EventBus;

public class TrainingDetailActivity extends HWActivity {
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_open_time_hint)
    TextView tvOpenTimeHint;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_residue_count)
    TextView tvResidueCount;
    @BindView(R.id.tv_max_count)
    TextView tvMaxCount;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.ll_res)
    LinearLayout llRes;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_applied)
    ImageView ivApplied;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_cancel)
    LinearLayout btnCancel;
    @BindView(R.id.tv_cancel_hint)
    TextView tvCancelHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Course id taken from the intent and passed to every model call and to the pages opened from
     * here.
     */
    private String id;
    /**
     * Chooses between the FIXED and OPEN branches in rendering and click handling; any other value
     * hides the main button.
     */
    private TrainingListEnum ennm;
    /**
     * Defaults to -1 when the extra is missing; it is only echoed back in the EventBus bundle so a
     * subscriber can find its row.
     */
    private int index; // 位置

    /**
     * Poster size requested from the image URL builder: full screen width by 210dp, converted to
     * pixels in onCreate.
     */
    private int imageWidth;
    private int imageHeight;
    private TrainingModel courseModel;
    private TrainingDetail detail;// 详情
    private CountDownTimer countDownTimer;
    /**
     * Cleared in onResume and on favorite actions, so only the refresh started by an enrollment
     * leads to the success page.
     */
    private boolean isFinish; // true-报名成功，刷新详情后跳转到成功页面并关闭本页

    /**
     * The extra keys here must match the ones read in onCreate; ennm travels as a Serializable.
     */
    public static void startActivity(Context context, String id, TrainingListEnum ennm, int index) {
        Intent intent = new Intent(context, TrainingDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("ennm", ennm);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_training_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        ennm = (TrainingListEnum) getIntent().getSerializableExtra("ennm");
        index = getIntent().getIntExtra("index", -1);

        imageWidth = getResources().getDisplayMetrics().widthPixels;
        // Converts 210dp to pixels and truncates to int, e.g. at density 2.75 this gives 577.5,
        // stored as 577.
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());

        // The model is built straight from the default factory rather than fetched through a
        // ViewModelProvider.
        courseModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
        // Set before any query so the model knows which list kind the course belongs to.
        courseModel.setEnnm(ennm);

        courseModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<TrainingDetail>>(this) {
            @Override
            public void onSuccess(HttpResp<TrainingDetail> resp) {
                detail = resp.getData();
                setData2View();
                // Posted after every successful load, including each onResume refresh, so a
                // subscriber can update its row at index without reloading.
                Bundle bundle = new Bundle();
                bundle.putSerializable("ennm", ennm);
                bundle.putInt("index", index);
                bundle.putInt("status", detail.getStatus());
                bundle.putInt("apply_status", detail.getApplyStatus());
                bundle.putBoolean("is_collected", detail.isCollected());
                EventBus.getDefault().post(bundle);
                // True only when the load was started by the apply branch below.
                if (isFinish) {
                    TrainingSuccessActivity.startActivity(activity, detail.getName());
                    finish();
                }
            }
        });
        // One observer serves apply, sign-out and favorite calls; the model's flag tells which
        // call produced the response.
        courseModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                if (courseModel.getFlag().equals("apply")) { // 报名
                    // A nonzero code shows the server message and leaves isFinish unchanged, so no
                    // navigation happens.
                    if (resp.getCode() != 0) {
                        showToast(resp.getMessage());
                        return;
                    }
                    isFinish = true;
                    // Success is not shown yet; the detail is reloaded first so the EventBus
                    // bundle carries the new apply status before the page closes.
                    courseModel.queryDetail(id);
                } else if (courseModel.getFlag().equals("sign_out")) {// 快捷签退、快捷补签退
                    // Passes the current label, either the sign-out or the late sign-out text, so
                    // the next page can tell which kind was done.
                    TrainingSignOutActivity.startActivity(activity, "course", tvCancel.getText().toString());
                } else if (courseModel.getFlag().equals("collect") || courseModel.getFlag().equals("cancel_collect")) {
                    // Reloads so the collect icon and the posted bundle reflect the new state,
                    // with isFinish false so the page stays open.
                    isFinish = false;
                    courseModel.queryDetail(id);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page returns to the foreground, e.g. back from the evaluation or
        // cancel pages, so statuses are fresh.
        isFinish = false;
        courseModel.queryDetail(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer write to this page's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Runs after every successful load, so it runs many times. Views are only changed in the
     * branches taken and are not reset, so a visibility set in one pass carries into later passes
     * unless a branch changes it.
     */
    private void setData2View() {
        if (detail == null)
            return;
        btnCollect.setImageResource(detail.isCollected() ? R.mipmap.icon_training_list_collected : R.mipmap.icon_training_list_collect);
        GlideApp.with(this)
                .load(Constant.getOSSImageURL(detail.getPoster(), imageWidth, imageHeight))
                .into(ivAvatar);

        tvName.setText(detail.getName());

        if (detail.getSectionFlag() == 1) { // 分节课
            tvOpenTimeHint.setText("开课节次");
            // A sectioned course shows the date followed by its sections joined with "、", e.g.
            // sections ["1","2"] give "<date> 1、2".
            tvOpenTime.setText(String.format("%s %s", detail.getOpenDateStr(), String.join("、", detail.getSectionList())));
        } else {
            tvOpenTimeHint.setText("开课时间");
            tvOpenTime.setText(String.format("%s %s~%s", detail.getOpenDateStr(), detail.getStartTime(), detail.getEndTime()));
        }

        tvTeacher.setText(detail.getTeacherNames());
        tvAddress.setText(detail.getRoomName());
        tvSubject.setText(detail.getSubjectName());
        tvSkill.setText(detail.getSkillNames());

        if (!TextUtils.isEmpty(detail.getDescription())) {
            llExplain.setVisibility(View.VISIBLE);
            tvExplain.setText(detail.getDescription());
        }

        // 课程资料
        if (detail.getResourceList() != null && detail.getResourceList().size() > 0) {
            // The GONE check ensures the resource fragment is loaded once, even though this method
            // runs on each refresh.
            if (llRes.getVisibility() == View.GONE) {
                llRes.setVisibility(View.VISIBLE);
                loadRootFragment(R.id.fl_res, new ResFragment("open", detail.getResourceList()));
            }
        }

        // FIXED courses have no enrollment step, so only the running, finished and cancelled
        // statuses show the button.
        if (ennm == TrainingListEnum.FIXED) {
            if (detail.getStatus() == 5) {// 开课中
                setNextBtn("开课中...", false, R.drawable.btn_course_status_opening);
                showSignOutBtn(); // 快捷签退
            } else if (detail.getStatus() == 6) {// 已完成
                // Evaluation is offered only when not yet evaluated and a teacher evaluation id
                // exists; in every other case the done label is shown.
                if (detail.getEvaluationFlag() == 0 && !TextUtils.isEmpty(detail.getTeacherEvaluationId())) {
                    setNextBtn("立即评价", true, R.drawable.btn_course_status_evaluate);
                } else {
                    setNextBtn("评价完成", true, R.drawable.btn_course_status_look);
                }
                showSignOutBtn(); // 快捷签退
            } else if (detail.getStatus() == 7) {// 课程已取消
                setNextBtn("课程已取消", false, R.drawable.btn_course_status_cancel);
            } else {
                btnNext.setVisibility(View.GONE);
            }
        } else if (ennm == TrainingListEnum.OPEN) {
            // OPEN courses show the quota and deadline panel, and the button depends on both the
            // course status and the user's apply status.
            llApply.setVisibility(View.VISIBLE);
            tvResidueCount.setText(String.valueOf(detail.getRemainPlaces()));// 剩余名额
            tvMaxCount.setText(String.valueOf(detail.getMaxMembers()));
            tvEndTime.setText(detail.getApplyEndDateStr());
            if (detail.getStatus() == 2) { // 可报名
                if (detail.getApplyStatus() == 0) { // 未报名
                    ivApplied.setVisibility(View.VISIBLE);
                    ivApplied.setImageResource(R.mipmap.icon_training_list_apply_enable);
                    setNextBtn("立即报名", true, R.drawable.btn_course_status_apply);
                } else if (detail.getApplyStatus() == 1) {// 已报名
                    ivApplied.setVisibility(View.VISIBLE);
                    ivApplied.setImageResource(R.mipmap.icon_training_list_applied);
                    setNextBtn("已报名", false, R.drawable.btn_course_status_applied);
                    showCancelBtn();
                } else if (detail.getApplyStatus() == 2) { // 已取消
                    setNextBtn("报名取消", false, R.drawable.btn_course_status_cancel);
                    btnCancel.setVisibility(View.GONE);
                }
            } else if (detail.getStatus() == 3) {// 审核拒绝
                setNextBtn("审核拒绝", true, R.drawable.btn_course_status_refuse);
            } else if (detail.getStatus() == 4) {// 待开课
                // This label is a fallback: it is replaced when the apply status is 1 or 2 and
                // stays for any other apply status.
                setNextBtn("待开课", false, R.drawable.btn_course_status_close);
                if (detail.getApplyStatus() == 1) { // 已报名
                    setNextBtn("已报名", false, R.drawable.btn_course_status_applied);
                    showCancelBtn();
                } else if (detail.getApplyStatus() == 2) { // 已取消
                    setNextBtn("报名取消", false, R.drawable.btn_course_status_cancel);
                    btnCancel.setVisibility(View.GONE);
                }
            } else if (detail.getStatus() == 5) {// 开课中
                setNextBtn("开课中...", false, R.drawable.btn_course_status_opening);
                if (detail.getApplyStatus() == 1) { // 已报名
                    showSignOutBtn(); // 快捷签退
                }
            } else if (detail.getStatus() == 6) {// 已完成
                // Default label for a finished course; a user who enrolled gets the evaluate or
                // done label instead, and a missing teacher evaluation id keeps this one.
                setNextBtn("已完成", true, R.drawable.btn_course_status_comple);
                if (detail.getApplyStatus() == 1) { // 已报名
                    if (detail.getEvaluationFlag() == 0) { // 未评价
                        if (!TextUtils.isEmpty(detail.getTeacherEvaluationId())) { // 有教师评价ID时才可评价
                            setNextBtn("立即评价", true, R.drawable.btn_course_status_evaluate);
                        }
                    } else {
                        setNextBtn("评价完成", true, R.drawable.btn_course_status_look);
                    }
                    showSignOutBtn(); // 快捷签退
                }
            } else if (detail.getStatus() == 7) {// 课程已取消
                setNextBtn("课程取消", false, R.drawable.btn_course_status_cancel);
            } else if (detail.getStatus() == 8) {// 审核超时
                setNextBtn("审核超时", false, R.drawable.btn_course_status_cancel);
            } else if (detail.getStatus() == 9) {// 已撤销
                setNextBtn("已撤销", false, R.drawable.btn_course_status_cancel);
            } else if (detail.getStatus() == 10) {// 已约满
                setNextBtn("已约满", false, R.drawable.btn_course_status_full);
                if (detail.getApplyStatus() == 1) { // 已报名
                    setNextBtn("已报名", false, R.drawable.btn_course_status_applied);
                    showCancelBtn();
                } else if (detail.getApplyStatus() == 2) { // 已取消
                    setNextBtn("报名取消", false, R.drawable.btn_course_status_cancel);
                    btnCancel.setVisibility(View.GONE);
                }
            } else {
                btnNext.setVisibility(View.GONE);
            }
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * Disabled only in looks; the button stays clickable, and onViewClicked rechecks the same
     * conditions. "#7FFFFFFF" is white at alpha 0x7F, about half transparent.
     */
    private void setNextBtn(String text, boolean enable, int resID) {
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setText(text);
        btnNext.setTextColor(enable ? Color.WHITE : Color.parseColor("#7FFFFFFF"));
        btnNext.setBackgroundResource(resID);
    }

    // 显示快捷签退按钮
    private void showSignOutBtn() {
        // Flag 0 hides the button. Values 1 and 2 pick the label; any other nonzero value keeps
        // whatever text an earlier pass left.
        if (detail.getSignOutFlag() == 0) {
            btnCancel.setVisibility(View.GONE);
        } else {
            long current = System.currentTimeMillis();
            // The deadline is compared with currentTimeMillis, so it is epoch milliseconds.
            if (current >= detail.getLatestSignOutTime()) { // 已超过快捷签退时间
                btnCancel.setVisibility(View.GONE);
            } else {
                if (detail.getSignOutFlag() == 1)
                    tvCancel.setText("快捷签退");
                else if (detail.getSignOutFlag() == 2)
                    tvCancel.setText("快捷补签退");
                btnCancel.setVisibility(View.VISIBLE);

                // The timer runs for the milliseconds left until the sign-out deadline.
                startCountDownTimer(detail.getLatestSignOutTime() - current);
            }
        }
    }

    // 显示取消报名按钮
    private void showCancelBtn() {
        long current = System.currentTimeMillis();
        // Same deadline logic as sign-out, using the cancel end date in epoch milliseconds.
        if (current >= detail.getCancelEndDate()) { // 已超过取消报名时间
            btnCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText("取消报名");
            btnCancel.setVisibility(View.VISIBLE);

            startCountDownTimer(detail.getCancelEndDate() - current);
        }
    }

    // 开始倒计时
    private void startCountDownTimer(long time) {
        tvCancelHint.setVisibility(View.VISIBLE);
        // The timer writes to shared views, so the previous one is stopped and each refresh starts
        // a fresh countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // E.g. 90,061,000 ms gives 90061 s, 1501 min and 25 h, shown as 1 day 1 hour;
                // 125,000 ms gives 125 s and 2 min, shown as 2 min 5 s.
                int second = (int) (millisUntilFinished / 1000);
                int minute = second / 60;
                int hour = minute / 60;
                if (hour > 0) {
                    tvCancelHint.setText(String.format("（剩余%d天%d时）", hour / 24, hour % 24));
                } else {
                    tvCancelHint.setText(String.format("（剩余%d分%d秒）", minute, second % 60));
                }
            }

            @Override
            public void onFinish() {
                // At the deadline only the button is hidden; the hint keeps its last text.
                btnCancel.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_next, R.id.btn_collect})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_collect) {
            // Favoriting needs the loaded detail to know which of the two calls to make; the
            // result arrives with the collect or cancel_collect flag.
            if (detail == null)
                return;
            if (detail.isCollected())
                courseModel.cancelCollect(id);
            else
                courseModel.collect(id);
        } else if (view.getId() == R.id.btn_next) {
            if (ennm == TrainingListEnum.FIXED) {
                // These checks match the ones that choose the evaluate label in setData2View, so
                // tapping a done or disabled-looking button does nothing.
                if (detail.getStatus() == 6 && detail.getEvaluationFlag() == 0 && !TextUtils.isEmpty(detail.getTeacherEvaluationId())) { // 未评价
                    // FIXED courses pass an extra type argument; the OPEN branch below uses the
                    // overload without it.
                    EvaluationActivity.startActivity(this, id, detail.getName(), "COURSE_FIXED");
                }
            } else if (ennm == TrainingListEnum.OPEN) {
                if (detail.getStatus() == 2 && detail.getApplyStatus() == 0) { // 未报名
                    // The response returns with the apply flag and is handled in the generic
                    // observer in onCreate.
                    courseModel.apply(id);
                } else if (detail.getStatus() == 6 && detail.getApplyStatus() == 1 && detail.getEvaluationFlag() == 0 && !TextUtils.isEmpty(detail.getTeacherEvaluationId())) { // 已报名，未评价
                    EvaluationActivity.startActivity(this, id, detail.getName());
                }
            }
        } else if (view.getId() == R.id.btn_cancel) {
            // The action is chosen by the label prefix written in showCancelBtn and
            // showSignOutBtn, so changing those strings changes which branch runs.
            if (tvCancel.getText().toString().startsWith("取消")) { // 取消报名
                TrainingCancelActivity.startActivity(activity, "course", id, detail.getCancelStatusFlag(), detail.getCancelContent());
            } else if (tvCancel.getText().toString().startsWith("快捷")) { // 快捷签退
                // On success the generic observer opens the sign-out result page with the current
                // label.
                courseModel.signOut(id);
            }
        }
    }

    /**
     * The back button is bound straight to finish.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void finish() {
        super.finish();
    }
}
