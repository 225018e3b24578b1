/*
 * A bottom sheet with a curved date wheel plus hour and minute wheels. show can preset all wheels
 * from a Calendar and remembers a target TextView. confirm sends the chosen year, month, day, hour
 * and minute to the listener as one int array, then closes.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

import java.util.Arrays;
import java.util.Calendar;

public class DateTimeWheelDialog extends HWDialog {
    private static final String TAG = "DateTimeWheelDialog";
    @BindView(R.id.wp)
    WheelDatePicker wp;
    @BindView(R.id.wp_hour)
    WheelPicker wpHour;
    @BindView(R.id.wp_minute)
    WheelPicker wpMinute;
    /**
     * Set by show and returned by getTargetTextView. The dialog itself never writes to this view.
     */
    private TextView targetTextView;
    private final String[] hours = new String[24];
    private final String[] minutes = new String[60];

    public DateTimeWheelDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener, R.style.Default_Dialog_Bottom_Translucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityBottom();

        wp.setCurved(true);
        wp.setAtmospheric(true);

        // Converts 20 sp to pixels for the current display metrics, so the wheel text follows the
        // scaled-pixel setting.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getContext().getResources().getDisplayMetrics());
        wp.setItemTextSize(size);
        wp.setItemTextColor(Color.parseColor("#999999"));
        wp.setSelectedItemTextColor(Color.parseColor("#222222"));
        wp.setYearStart(2024);
        wp.setYearEnd(2034);

        for (int i = 0; i < hours.length; i++) {
            // Zero-padded labels keep each position equal to its value. Position 7 shows "07", so
            // the position can be reported as the hour or minute directly.
            hours[i] = String.format("%02d", i);
        }
        wpHour.setData(Arrays.asList(hours));

        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format("%02d", i);
        }
        wpMinute.setData(Arrays.asList(minutes));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_date_time_wheel;
    }

    @Override
    @OnClick(R.id.btn_cancel)
    public void cancel() {
        super.cancel();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        Bundle bundle = new Bundle();
        // The array order is year, month, day, hour, minute. The month uses the wheel's own
        // numbering, which show feeds as Calendar.MONTH + 1.
        bundle.putIntArray("result", new int[]{wp.getCurrentYear(), wp.getCurrentMonth(), wp.getCurrentDay(), wpHour.getCurrentItemPosition(), wpMinute.getCurrentItemPosition()});
        // No view is passed, so the listener receives a null view.
        onButtonClickListener.onButtonClick(null, bundle);
        cancel();
    }

    public TextView getTargetTextView() {
        return targetTextView;
    }

    public void show(TextView targetTextView, Calendar calendar) {
        super.show();
        this.targetTextView = targetTextView;
        if (calendar != null) {
            // Calendar months count from 0 while the date wheel takes months counted from 1, hence
            // the + 1. With a null calendar, the wheels keep their current positions.
            wp.setYearAndMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            wp.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
            wpHour.setSelectedItemPosition(calendar.get(Calendar.HOUR_OF_DAY));
            wpMinute.setSelectedItemPosition(calendar.get(Calendar.MINUTE));
        }
    }
}
