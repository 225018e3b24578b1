/*
 * Inflates one attendance record row (status label, time, location, icon, two connector lines and
 * an update button) into itself. It exposes chained setters that each return this, so a caller can
 * configure a row in one expression. ButterKnife binds the annotated fields in the constructor, so
 * every setter depends on the constructor having run. The record id is kept as the update button's
 * tag, where a click listener can read it back.
 */
package com.zentevo.hiwill.view.attend;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevo.hiwill.R;

public class ItemAttendRecordView extends FrameLayout {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.line_short)
    View lineShort;
    @BindView(R.id.line_long)
    View lineLong;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_update)
    Button btnUpdate;

    public ItemAttendRecordView(Context context) {
        super(context);

        // Inflation has to come before the bind call, because bind looks up the ids inside the
        // layout just added to this view.
        LayoutInflater.from(context).inflate(R.layout.item_attend_status, this);
        ButterKnife.bind(this);
    }

    /**
     * The id is stored on the button rather than on the row, so one shared listener can tell rows
     * apart by the clicked view's tag.
     */
    public ItemAttendRecordView setId(String id) {
        btnUpdate.setTag(id);
        return this;
    }

    public ItemAttendRecordView setShowShortLine(boolean isShow) {
        lineShort.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public ItemAttendRecordView setShowLongLine(boolean isShow) {
        lineLong.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public ItemAttendRecordView setIconResId(int iconId) {
        ivIcon.setImageResource(iconId);
        return this;
    }

    public ItemAttendRecordView setTime(String time) {
        tvTime.setText(time);
        return this;
    }

    public ItemAttendRecordView setLocation(String location) {
        tvLocation.setText(location);
        return this;
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#00bb88"; an unrecognised value
     * throws IllegalArgumentException.
     */
    public ItemAttendRecordView setStatus(String text, String color, int resId) {
        tvStatus.setText(text);
        tvStatus.setTextColor(Color.parseColor(color));
        tvStatus.setBackgroundResource(resId);
        return this;
    }

    public ItemAttendRecordView setOnUpdateClickListener(View.OnClickListener clickListener) {
        btnUpdate.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it can only end a chain.
     */
    public void setShowUpdateBtn(boolean isShow) {
        btnUpdate.setVisibility(isShow ? VISIBLE : GONE);
    }
}
