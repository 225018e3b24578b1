/*
 * Shows an internship schedule: a header for one department, a timeline list of all scheduled
 * departments, and buttons to sign in or open the tutor, grade and exit screens. queryInternship
 * runs on resume, on pull-to-refresh and after a successful sign-in. The schedule observer sets
 * the page state from the overall status and refills the list. Binding rows picks the header item,
 * either the tapped position or the running schedule, and posts setHeader. setHeader stores
 * selectItemSchedule, which the tutor, grade, exit and sign-record buttons and the sign dialog's
 * confirm act on. The sign dialog is created once and sends entryDept through the model.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Schedule;
import com.zentevo.hiwill.bean.item.ItemSchedule;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.InternshipModel;
import com.zentevo.hiwill.widget.InternshipSignDialog;

/**
 * 实 习
 */
public class InternshipActivity extends HWActivity {
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_dept_hint)
    TextView tvDeptHint;
    @BindView(R.id.btn_show_current_dept)
    Button btnShowCurrentDept;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.btn_signed)
    Button btnSigned;
    @BindView(R.id.btn_teacher)
    Button btnTeacher;
    @BindView(R.id.btn_score)
    Button btnScore;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.tv_rv)
    TextView tvRV;

    private InternshipModel internshipModel;//ViewModel
    /**
     * Renders each schedule as a timeline row with connector lines, a numbered icon and a status
     * badge, and triggers the header update for the chosen row.
     */
    private BaseQuickAdapter<ItemSchedule, BaseViewHolder> quickAdapter = new BaseQuickAdapter<ItemSchedule, BaseViewHolder>(R.layout.item_internship) {
        @Override
        protected void convert(BaseViewHolder helper, ItemSchedule item) {
            final int position = helper.getLayoutPosition();

            // Connectors join neighbours only. With three items, row 0 shows just line_1, row 1
            // shows both and row 2 shows just line_0. A single row shows neither.
            if (getData().size() > 1) {
                if (position == 0) {
                    helper.setVisible(R.id.line_0, false);
                    helper.setVisible(R.id.line_1, true);
                } else if (position == getData().size() - 1) {
                    helper.setVisible(R.id.line_0, true);
                    helper.setVisible(R.id.line_1, false);
                } else {
                    helper.setVisible(R.id.line_0, true);
                    helper.setVisible(R.id.line_1, true);
                }
            } else {
                helper.setVisible(R.id.line_0, false);
                helper.setVisible(R.id.line_1, false);
            }

            helper.setImageResource(R.id.iv_index, getImageResourceId("index", position));

            // A user choice (selectPosition >= 0) wins. Otherwise the row whose id matches
            // currentItemSchedule becomes the header. Only rows being bound are checked, so the
            // header is set when that row gets bound.
            if (selectPosition >= 0) {
                if (selectPosition == position) {
                    showHeader(helper, item, position);
                }
            } else {
                if (currentItemSchedule != null && currentItemSchedule.getId().equals(item.getId()))
                    showHeader(helper, item, position);
            }

            helper.setText(R.id.tv_name, item.getDeptName());
            helper.setText(R.id.tv_time, item.getStartDateStr() + " ~ " + item.getEndDateStr());

            // Any status other than 2 or 3 falls to the not-started badge.
            if (item.getDeptStatus() == 3) {//已离开
                helper.setText(R.id.tv_status, "已出科");
                helper.setTextColor(R.id.tv_status, Color.WHITE);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_internship_status_exit);
            } else if (item.getDeptStatus() == 2) {//已进入
                helper.setText(R.id.tv_status, "未出科");
                helper.setTextColor(R.id.tv_status, getColor(R.color.colorPrimary));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_internship_status_enter);
            } else {//其他状态
                helper.setText(R.id.tv_status, "未开始");
                helper.setTextColor(R.id.tv_status, Color.WHITE);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_internship_status_unstart);
            }
        }

        // Swaps in the "current" icon set for this row. It then hands the item to setHeader 10 ms
        // later through tvDept's handler, outside the binding pass.
        private void showHeader(BaseViewHolder helper, final ItemSchedule item, int position) {
            helper.setImageResource(R.id.iv_index, getImageResourceId("current", position));
            tvDept.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setHeader(item);
                }
            }, 10);
        }

        // Builds a mipmap name and resolves it in the app package. Icons cycle every four rows,
        // e.g. position 5 with "index" gives icon_internship_index_1.
        private int getImageResourceId(String cur, int position) {
            return getResources().getIdentifier("icon_internship_" + cur + "_" + position % 4, "mipmap", getPackageName());
        }
    };
    /**
     * -1 means the header follows the running schedule. Item clicks and the show-current button
     * set a list index. Nothing here resets it to -1, so after a reload the header stays on that
     * index.
     */
    private int selectPosition = -1;
    private InternshipSignDialog internshipSignDialog;//签到Dialog
    private ItemSchedule selectItemSchedule;//选中的排班
    private ItemSchedule currentItemSchedule;//正在进行中的排班

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InternshipActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setStatusBarTextColor(getWindow(), true);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryInternship();
            }
        });
        quickAdapter.bindToRecyclerView(rv);
        quickAdapter.setEmptyView(getEmptyViewNew(Color.parseColor("#F6F6F6"), "当前暂无排班", R.mipmap.internship_bg_empty));
        // A tap only records the index and rebinds every row, and convert then moves the header to
        // it.
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int selectPosition) {
                InternshipActivity.this.selectPosition = selectPosition;
                quickAdapter.notifyDataSetChanged();
            }
        });

        internshipModel = getDefaultViewModelProviderFactory().create(InternshipModel.class);
        // Statuses 0 and 1 show a waiting message. Statuses 3 and 4 clear the running schedule and
        // hide the header details. Any other value takes the server's current schedule. The list
        // is replaced in every case.
        internshipModel.getScheduleResp().observe(this, new HWHttpObserver<HttpResp<Schedule>>(this) {
            @Override
            public void onSuccess(HttpResp<Schedule> httpResp) {
                Schedule schedule = httpResp.getData();

                if (schedule.getStatus() == 0 || schedule.getStatus() == 1) {//未开始
                    tvDept.setText("实习尚未开始");
                    // Status 0 asks to wait for scheduling, and status 1 asks to wait for the
                    // start.
                    tvTime.setText(schedule.getStatus() == 0 ? "请等待排班！" : "请等待开始！");
                    btnSign.setVisibility(View.GONE);
                    btnSigned.setVisibility(View.GONE);
                    tvDeptHint.setVisibility(View.GONE);
                    btnShowCurrentDept.setVisibility(View.GONE);
                    ivTime.setVisibility(View.GONE);
                    llTime.setVisibility(View.VISIBLE);
                    llBtns.setVisibility(View.GONE);
                } else if (schedule.getStatus() == 3 || schedule.getStatus() == 4) {//无当前科室或已全部结束
                    currentItemSchedule = null;
                    tvDept.setText(schedule.getStatus() == 3 ? "当前无实习科室" : "实习已全部结束");
                    tvTime.setText(null);
                    btnSign.setVisibility(View.GONE);
                    btnSigned.setVisibility(View.GONE);
                    tvDeptHint.setVisibility(View.GONE);
                    btnShowCurrentDept.setVisibility(View.GONE);
                    ivTime.setVisibility(View.GONE);
                    llTime.setVisibility(View.GONE);
                    llBtns.setVisibility(View.GONE);
                } else {//其他
                    // currentItemSchedule is set here and cleared for statuses 3 and 4, so it
                    // keeps its last value for statuses 0 and 1.
                    currentItemSchedule = schedule.getCurrentSchedule();
                }

                // The list label is hidden when the list is empty. The list is dereferenced here,
                // so it must not be null.
                tvRV.setVisibility(schedule.getScheduleList().size() > 0 ? View.VISIBLE : View.GONE);
                quickAdapter.setNewData(schedule.getScheduleList());
            }

            @Override
            public void onChanged(HttpResp<Schedule> httpResp) {
                super.onChanged(httpResp);
                if (srl.isRefreshing())
                    srl.setRefreshing(false);
            }
        });
        internshipModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp httpResp) {
                // entryDept is only called from the dialog's listener, so the dialog already
                // exists here. Reloading then refreshes the header's sign state.
                internshipSignDialog.signSuccess();
                queryInternship();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen returns, e.g. after the exit or grade screens opened from
        // the buttons.
        queryInternship();
    }

    /**
     * Fills the header for one schedule and records it as selectItemSchedule, the target of the
     * sign dialog and the tutor, grade and exit buttons.
     */
    private void setHeader(final ItemSchedule item) {
        if (item == null) return;

        selectItemSchedule = item;

        //设置显示当前正在进行的排班
        if (currentItemSchedule != null) {
            // On the running schedule a hint is shown. On any other schedule a button offers to
            // jump back to it. With no running schedule neither appears.
            if (currentItemSchedule.getId().equals(item.getId())) {
                tvDeptHint.setVisibility(View.VISIBLE);
                btnShowCurrentDept.setVisibility(View.GONE);
            } else {
                tvDeptHint.setVisibility(View.GONE);
                btnShowCurrentDept.setVisibility(View.VISIBLE);
            }
        } else {
            tvDeptHint.setVisibility(View.GONE);
            btnShowCurrentDept.setVisibility(View.GONE);
        }

        ivTime.setVisibility(View.VISIBLE);
        llTime.setVisibility(View.VISIBLE);
        llBtns.setVisibility(View.VISIBLE);

        tvDept.setText(item.getDeptName());
        tvTime.setText(String.format("%s ~ %s", item.getStartDateStr(), item.getEndDateStr()));

        if (item.getDeptStatus() == 1) {//未进入科室
            btnSign.setVisibility(View.VISIBLE);
            btnSigned.setVisibility(View.GONE);
        } else {
            btnSign.setVisibility(View.GONE);
            btnSigned.setVisibility(View.VISIBLE);
        }

        // Each action is enabled only when its server flag is exactly 1, and the tutor button
        // needs a tutor model.
        btnSign.setEnabled(item.getEntryDeptFlag() == 1);
        btnExit.setEnabled(item.getLeaveDeptFlag() == 1);
        btnScore.setEnabled(item.getScoreFlag() == 1);
        btnTeacher.setEnabled(item.getTutorRespModel() != null);
    }

    private void queryInternship() {
        // The spinner is cleared in the schedule observer's onChanged.
        srl.setRefreshing(true);

        internshipModel.queryInternship();
    }

    @OnClick({R.id.btn_back, R.id.btn_sign, R.id.btn_signed, R.id.btn_teacher, R.id.btn_exit, R.id.btn_score, R.id.btn_show_current_dept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_show_current_dept:
                // Finds the running schedule's index by id. If none matches, selectPosition keeps
                // its old value, but rows are still rebound.
                if (currentItemSchedule != null) {
                    for (int i = 0; i < quickAdapter.getData().size(); i++) {
                        if (quickAdapter.getData().get(i).getId().equals(currentItemSchedule.getId())) {
                            selectPosition = i;
                            break;
                        }
                    }
                    quickAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_sign:
                // Sign mode has no date or address yet, and the department name comes from the
                // header text.
                showInternshipSignDialog(tvDept.getText().toString(), null, null, true);
                break;
            case R.id.btn_signed:
                // Shows the stored entry date in a Chinese year-month-day pattern with the
                // recorded address, in view mode (isSign false).
                String date = ZYDate.getDate(selectItemSchedule.getEntryDeptDate(), "yyyy年MM月dd日");
                showInternshipSignDialog(tvDept.getText().toString(), date, selectItemSchedule.getEntryDeptAddress(), false);
                break;
            case R.id.btn_teacher:
                InternshipTeacherActivity.startActivity(this, selectItemSchedule.getTutorRespModel());
                break;
            case R.id.btn_score:
                InternshipGradeActivity.startActivity(this, selectItemSchedule);
                break;
            case R.id.btn_exit:
                InternshipExitActivity.startActivity(this, selectItemSchedule);
                break;
        }
    }

    /**
     * Creates the dialog on first use and reuses it after that. The listener reads
     * selectItemSchedule at confirm time, so it signs into whichever schedule the header shows
     * then. It takes the address and coordinates from the bundle.
     */
    private void showInternshipSignDialog(String dept, String date, String address, boolean isSign) {
        if (internshipSignDialog == null) {
            internshipSignDialog = new InternshipSignDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    internshipModel.entryDept(selectItemSchedule.getId(), bundle.getString("address"), bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                }
            });
        }

        internshipSignDialog.show(dept, date, address, isSign);
    }
}
