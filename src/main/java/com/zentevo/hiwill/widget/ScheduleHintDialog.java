/*
 * Information dialog showing a date and a location given at construction, closed by its only
 * button; it takes no listener.
 */
package com.zentevo.hiwill.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class ScheduleHintDialog extends HWDialog {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    private long date;
    private String location;

    public ScheduleHintDialog(Activity activity, long date, String location) {
        super(activity, null, R.style.Default_Dialog);
        this.date = date;
        this.location = location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The date, in milliseconds, is formatted as year/month/day by ZYDate. Both values are
        // written once in onCreate, so they stay fixed for the dialog's life.
        tvTime.setText(ZYDate.getDate(date, "yyyy/MM/dd"));
        tvLocation.setText(location);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Closes without notifying anyone.
        dismiss();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_schedule_hint;
    }
}
