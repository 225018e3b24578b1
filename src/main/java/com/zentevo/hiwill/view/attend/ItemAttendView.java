/*
 * Builds one sign-in or sign-out slot of an attendance timeline from a nullable AttendRecord. The
 * caller first sets size, index, sign-in mode, history mode and the update listener through the
 * chained setters, then calls setRecord. setRecord reads those fields to choose the marker icon,
 * whether to append a long connector line into llAfter, and whether to add an ItemAttendRecordView
 * into llBefore or llAfter. The last record row added is kept in currentView so the caller can
 * reach it afterwards, for example to toggle its update button.
 */
package com.zentevo.hiwill.view.attend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.AttendRecord;

public class ItemAttendView extends FrameLayout {
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_content)
    TextView tvHint;

    /**
     * Bottom margin applied to llAfter for a normal sign-out slot that is not the last one.
     */
    @BindDimen(R.dimen.def_margin)
    int margin;

    /**
     * size and index place this slot among size slots, with index counted from 0; only sign-out
     * slots use them.
     */
    private int size;
    private int index;
    private boolean isSignIn;
    private boolean isHistory;
    private LayoutInflater layoutInflater;

    private View.OnClickListener onClickListener;
    private ItemAttendRecordView currentView;

    public ItemAttendView(Context context) {
        super(context);

        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.item_attend, this);
        ButterKnife.bind(this);
    }

    public ItemAttendView setSize(int size) {
        this.size = size;
        return this;
    }

    public ItemAttendView setIndex(int index) {
        this.index = index;
        return this;
    }

    public ItemAttendView setTime(long time) {
        String mmDd = ZYDate.getMinuteFromMillisecond(time, "HH:mm");
        tvTime.setText(mmDd);
        return this;
    }

    public ItemAttendView setTimeString(String time) {
        tvDay.setVisibility(VISIBLE);
        tvDay.setText(time);
        return this;
    }

    /**
     * Also rewrites the labels: sign-in mode shows 签到 (sign in) and 未签到 (not signed in), otherwise
     * 签退 and 未签退. This must run before setRecord, which reads isSignIn.
     */
    public ItemAttendView setSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
        if (isSignIn) {
            tvHint.setText("签到");
            tvNo.setText("未签到");
        } else {
            tvHint.setText("签退");
            tvNo.setText("未签退");
        }
        return this;
    }

    public ItemAttendView setHistory(boolean isHistory) {
        this.isHistory = isHistory;
        return this;
    }

    /**
     * Each call inflates or adds views without removing earlier ones, so it is meant to run once
     * per instance, after all setters. A null record means no punch. Sign-in slots always get a
     * long line, and sign-out slots get one only when a later slot follows: size 3 gives lines for
     * index 0 and 1 but not 2, and size 1 gives none. The incomplete marker appears only in
     * history mode.
     */
    public void setRecord(AttendRecord record) {
        if (record == null) {
            if (isSignIn) {    // 签到
                layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
            } else {
                if (size > 1 && index < size - 1) {
                    layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
                }
            }
            if (isHistory) {
                attendNo();
            }
        } else {
            // The label is the record time formatted with HH:mm, followed by " 签到" or " 签退"
            // depending on the mode.
            String date = ZYDate.getDate(record.getRecordTime(), "HH:mm");
            StringBuilder builder = new StringBuilder().append(date);
            if (isSignIn) {
                builder.append(" 签到");
            } else {
                builder.append(" 签退");
            }
            date = builder.toString();
            // Status 1 is normal and 2 is abnormal; any other value is treated as not punched.
            if (record.getStatus() == 1) {     // 正常考勤
                attend(record.getId(), date, record.getAddress());
                if (isSignIn) {
                    layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
                } else {
                    // A normal sign-out followed by another slot gets spacing instead of a
                    // connector line. llAfter's layout params must be RelativeLayout.LayoutParams,
                    // or the cast throws ClassCastException.
                    if (size > 1 && index < size - 1) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llAfter.getLayoutParams();
                        layoutParams.bottomMargin = margin;
                        llAfter.setLayoutParams(layoutParams);
                    }
                }
            } else if (record.getStatus() == 2) {    // 异常考勤
                // Abnormal records add no long line in either mode.
                attendError(record.getId(), date, record.getAddress());
            } else {                                 // 未打卡
                attendNo();
                if (isSignIn) {
                    layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
                }
            }
        }
    }

    private void attendNo() {
        ivTime.setImageResource(R.mipmap.icon_incomplete);
        tvNo.setVisibility(VISIBLE);
    }

    /**
     * Normal sign-in rows go into llBefore with the long line shown, and sign-out rows go into
     * llAfter with the short line shown. onClickListener is read here, so setOnUpdateClickListener
     * has to be called before setRecord.
     */
    private void attend(String id, String time, String address) {
        ivTime.setImageResource(R.drawable.point_green);

        ItemAttendRecordView view = new ItemAttendRecordView(getContext());
        view.setId(id)
                .setShowShortLine(!isSignIn)
                .setShowLongLine(isSignIn)
                .setIconResId(R.mipmap.icon_complete)
                .setTime(time)
                .setLocation(address)
                .setStatus("正常", "#00bb88", R.drawable.bg_attendance_status_normal)
                .setOnUpdateClickListener(onClickListener);
        (isSignIn ? llBefore : llAfter).addView(view);
        currentView = view;
    }

    /**
     * Placement is the reverse of attend: sign-in rows go into llAfter and sign-out rows into
     * llBefore. Both lines are visible, and the label reads 迟到 (late) for sign-in or 早退 (left
     * early) for sign-out.
     */
    private void attendError(String id, String time, String address) {
        ivTime.setImageResource(R.drawable.point_gray);

        ItemAttendRecordView view = new ItemAttendRecordView(getContext());
        view.setId(id)
                .setShowShortLine(true)
                .setShowLongLine(true)
                .setIconResId(R.mipmap.icon_attention)
                .setTime(time)
                .setLocation(address)
                .setStatus(isSignIn ? "迟到" : "早退", "#FF933A", R.drawable.bg_attendance_status_warning)
                .setOnUpdateClickListener(onClickListener);
        (isSignIn ? llAfter : llBefore).addView(view);
        currentView = view;
    }

    /**
     * Stays null until setRecord builds a normal or abnormal record row, and stays null for a
     * missing record.
     */
    public ItemAttendRecordView getCurrentView() {
        return currentView;
    }

    public ItemAttendView setOnUpdateClickListener(View.OnClickListener clickListener) {
        this.onClickListener = clickListener;
        return this;
    }
}
