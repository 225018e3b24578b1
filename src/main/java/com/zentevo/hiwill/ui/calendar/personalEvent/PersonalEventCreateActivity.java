/*
 * Lets the user create a personal calendar event or edit an existing one. The mode depends on
 * whether a PersonalEvent came with the launching intent. Start and end times live in two Calendar
 * fields: the wheel dialog replaces them after checking them, and setDateTime2View draws them into
 * their buttons in a format set by the all-day switch. Confirm sends create or update through
 * PersonalEventModel, and the activity closes once the model's response reports success.
 */
package com.zentevo.hiwill.ui.calendar.personalEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.PersonalEvent;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.PersonalEventModel;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.widget.DateTimeWheelDialog;

import java.util.Calendar;

public class PersonalEventCreateActivity extends HWActivity {

    /**
     * The event goes under the "detail" extra only when it is non-null, and onCreate reads that
     * same key; a missing extra is what selects create mode.
     */
    public static void startActivity(Context context, PersonalEvent detail){
        Intent intent = new Intent(context, PersonalEventCreateActivity.class);
        if(detail != null)
            intent.putExtra("detail", detail);
        context.startActivity(intent);
    }

    public static void startActivity(Context context){
        startActivity(context, null);
    }

    private static final String TAG = "PersonalEventCreate";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_personal_event_create;
    }

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.et_title) EditText etTitle;
    @BindView(R.id.sw) SwitchCompat sw;
    @BindView(R.id.btn_start_time) TextView btnStartTime;
    @BindView(R.id.btn_end_time) TextView btnEndTime;
    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.btn_confirm) Button btnConfirm;

    /**
     * Holds 1 while the all-day switch is on and 0 otherwise. It is sent to the model as it is,
     * and it also switches the displayed format between weekday and hh:mm.
     */
    private int allDayFlag;

    private Calendar startCal;
    private Calendar endCal;
    private DateTimeWheelDialog dateTimeDialog;
    private PersonalEvent detail;
    private PersonalEventModel eventModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps Confirm enabled only while the title has text. This is checked again on every
        // edit, including the setText call in edit mode below.
        etTitle.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                btnConfirm.setEnabled(editable != null && editable.length() != 0);
            }
        });

        // Create mode starts at today 08:00 and ends at today 10:00; seconds and milliseconds keep
        // the current clock values.
        startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, 8);
        startCal.set(Calendar.MINUTE, 0);
        setDateTime2View(btnStartTime, startCal);

        endCal = Calendar.getInstance();
        endCal.set(Calendar.HOUR_OF_DAY, 10);
        endCal.set(Calendar.MINUTE, 0);
        setDateTime2View(btnEndTime, endCal);

        // Only the display changes here. The Calendars are trimmed to whole days only at confirm
        // time, so switching back off shows the original hours again.
        sw.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                allDayFlag = 1;
            }else{
                allDayFlag = 0;
            }
            setDateTime2View(btnStartTime, startCal);
            setDateTime2View(btnEndTime, endCal);
        });


        // One model serves both create and update. Its flag records which call produced the
        // response, and the success toast is chosen from that flag.
        eventModel = getDefaultViewModelProviderFactory().create(PersonalEventModel.class);
        eventModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp httpResp) {
                if(eventModel.getFlag().equals("create")){
                    showToast("新建成功！");
                }else if(eventModel.getFlag().equals("update")){
                    showToast("编辑成功！");
                }
                finish();
            }
        });

        // In edit mode, setChecked fires the switch listener when the state changes, which sets
        // allDayFlag before the stored times are drawn below. The title setText also enables
        // Confirm through the watcher.
        detail = (PersonalEvent) getIntent().getSerializableExtra("detail");
        if(detail != null){//编辑
            tvTitle.setText("编辑个人事项");

            etTitle.setText(detail.getName());
            etContent.setText(detail.getDescription());
            sw.setChecked(detail.getAllDayFlag() == 1);

            startCal = Calendar.getInstance();
            startCal.setTimeInMillis(detail.getStartTime());
            setDateTime2View(btnStartTime, startCal);

            endCal = Calendar.getInstance();
            endCal.setTimeInMillis(detail.getEndTime());
            setDateTime2View(btnEndTime, endCal);

        }
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel: finish(); break;
            case R.id.btn_confirm:
                // All-day events are stretched to cover their whole days: a start of 14:30 becomes
                // 00:00:00.000 and an end of 09:15 becomes 23:59:59.999 on the same dates. This
                // changes the fields themselves, so they stay trimmed after the request is sent.
                if(allDayFlag == 1){
                    startCal.set(Calendar.HOUR_OF_DAY, 0);
                    startCal.set(Calendar.MINUTE, 0);
                    startCal.set(Calendar.SECOND, 0);
                    startCal.set(Calendar.MILLISECOND, 0);

                    endCal.set(Calendar.HOUR_OF_DAY, 23);
                    endCal.set(Calendar.MINUTE, 59);
                    endCal.set(Calendar.SECOND, 59);
                    endCal.set(Calendar.MILLISECOND, 999);
                }
                String description = etContent.getText() != null ? etContent.getText().toString() : null;
                // A null detail means the screen was opened without an event, so a new one is
                // created; otherwise the existing event is updated under its id.
                if(detail == null){
                    eventModel.create(etTitle.getText().toString(),
                            allDayFlag,
                            startCal.getTimeInMillis(),
                            endCal.getTimeInMillis(),
                            description);
                }else{
                    eventModel.update(detail.getId(), etTitle.getText().toString(), allDayFlag, startCal.getTimeInMillis(), endCal.getTimeInMillis(), description);
                }
                break;
            case R.id.btn_start_time:
                showDateTimeWheelDialog(btnStartTime, startCal);
                break;
            case R.id.btn_end_time:
                showDateTimeWheelDialog(btnEndTime, endCal);
                break;
        }
    }

    /**
     * The dialog is built once and reused. Its callback does not capture this call's arguments; it
     * asks the dialog which TextView it was last shown for, so start and end share one listener.
     */
    private void showDateTimeWheelDialog(TextView targetTextView, Calendar targetCalendar){
        if(dateTimeDialog == null){
            dateTimeDialog = new DateTimeWheelDialog(this, (view, bundle) -> {
                int[] date = bundle.getIntArray("result");
                // The result holds year, 1-based month, day, hour and minute. The month is shifted
                // to Calendar's 0-based form, so 5 in date[1] becomes Calendar month 4.
                if(date != null && date.length == 5){
                    Calendar cal = Calendar.getInstance();
                    cal.set(date[0], date[1] - 1, date[2], date[3], date[4]);
                    if(dateTimeDialog.getTargetTextView() == btnStartTime){
                        // A new start may not lie before the current time, and a new end may not
                        // come before the current start. A rejected pick only shows a toast and
                        // leaves the field and its text unchanged.
                        if(System.currentTimeMillis() > cal.getTimeInMillis()){
                            showToast("开始时间不能早于当前时间");
                        }else{
                            startCal = cal;
                            setDateTime2View(dateTimeDialog.getTargetTextView(), cal);
                        }
                    }else if(dateTimeDialog.getTargetTextView() == btnEndTime){
                        if(startCal.getTimeInMillis() > cal.getTimeInMillis()){
                            showToast("结束时间不能早于开始时间");
                        }else{
                            endCal = cal;
                            setDateTime2View(dateTimeDialog.getTargetTextView(), cal);
                        }
                    }
                }
            });
        }
        dateTimeDialog.show(targetTextView, targetCalendar);
    }

    private void setDateTime2View(TextView targetTextView, Calendar targetCalendar){
        // The date goes on the first line with MONTH shifted by one. The second line shows either
        // the weekday from Constant.WEEK_STR or the zero-padded time: DAY_OF_WEEK runs from 1 for
        // Sunday to 7, so minus 1 gives an index from 0 to 6, and hour 8 minute 5 gives 08:05.
        String date = String.format("%d年%02d月%02d日", targetCalendar.get(Calendar.YEAR), targetCalendar.get(Calendar.MONTH) + 1, targetCalendar.get(Calendar.DAY_OF_MONTH));

        if(allDayFlag == 1) {
            targetTextView.setText(String.format("%s\n%s", date, Constant.WEEK_STR[targetCalendar.get(Calendar.DAY_OF_WEEK) - 1]));
        }else{
            targetTextView.setText(String.format("%s\n%02d:%02d", date, targetCalendar.get(Calendar.HOUR_OF_DAY), targetCalendar.get(Calendar.MINUTE)));
        }
    }
}
