/*
 * Shows one day's attendance and lets the user sign in, sign out or correct a record from their
 * location. Location permission is requested first, and only its grant runs initModel, which
 * creates the AttendModel, attaches observers for the rule and history responses and sends the
 * first query. queryRuleOrRecord compares the viewed day in calendar with the day captured at
 * creation: today loads the rule, drawn by setRuleData2View, and any other day loads history,
 * drawn by setRecord2View. Attending uses the shared HWLocation singleton, whose fix is checked
 * against the rule's locations before AttendModel records or updates it, while a Timer spins an
 * icon and bounds the wait.
 */
package com.zentevo.hiwill.ui.home.attend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Attend;
import com.zentevo.hiwill.bean.AttendRecord;
import com.zentevo.hiwill.bean.AttendRule;
import com.zentevo.hiwill.bean.item.ItemAttendHistoryRecord;
import com.zentevo.hiwill.bean.item.ItemAttendLocation;
import com.zentevo.hiwill.bean.item.ItemAttendRecord;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.AttendModel;
import com.zentevo.hiwill.ui.calendar.SelectDayActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.HWLocation;
import com.zentevo.hiwill.view.attend.ItemAttendRecordView;
import com.zentevo.hiwill.view.attend.ItemAttendView;
import com.zentevo.hiwill.widget.AttendDialog;
import com.zentevo.hiwill.widget.GPSCheckDialog;
import com.zentevo.hiwill.widget.OneButtonHintDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 考勤
 */

public class AttendActivity extends HWActivity{
    
    /**
     * Fine and coarse location are requested together in one runtime request; the grant callback
     * fires only once the request is granted.
     */
    private final String[] permissions =
            {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_today)TextView tvToday;
    @BindView(R.id.sv_rule) ScrollView svRule;
    @BindView(R.id.ll_rule) LinearLayout llRule;
    @BindView(R.id.ll_no_rule) LinearLayout llNoRule;
    @BindView(R.id.fl_empty) FrameLayout flEmpty;
    @BindView(R.id.btn_prev_day) Button btnPrevDay;
    @BindView(R.id.btn_next_day) Button btnNextDay;
    @BindView(R.id.rl_button) RelativeLayout rlButton;
    @BindView(R.id.ll_locating) LinearLayout llLocating;
    @BindView(R.id.iv_locating) ImageView ivLocating;
    @BindView(R.id.btn_attend) Button btnAttend;
    @BindDimen(R.dimen.def_padding) int padding;
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.btn_date) LinearLayout btnDate;
    
    /**
     * Stays null until the permission is granted, and queryRuleOrRecord returns early while it is
     * null, so no query is sent without location access.
     */
    private AttendModel attendModel;
    /**
     * One shared instance: each start method installs its own listener before calling
     * startLocation, so the most recent start decides how the next fix is handled.
     */
    private final HWLocation hwLocation = HWLocation.getInstance();
    /**
     * The last fix accepted for recording. Rule-based fixes reset these to null and -1 before
     * checking, and free fixes set distance to 0; the non-rule update in the dialog reuses
     * whatever they hold.
     */
    private String currentAddress;
    private double currentLatitude;
    private double currentLongitude;
    private int currentDistance;
    /**
     * The latest rule response for today, read by setAttendButton and the click handlers; null
     * until the first rule query succeeds.
     */
    private Attend attend;
    private AttendDialog attendDialog;
    /**
     * Copied from each showAttendDialog call, because the dialog's listener is built once and must
     * read the values of the latest call.
     */
    private ArrayList<ItemAttendLocation> dialogLocationList;
    private int dialogValidDistance;
    /**
     * Degrees of the locating icon; the timer adds 3.6 every 10 ms, so it is also a clock for the
     * location timeout.
     */
    private float currentRotation;
    private Timer rotationTimer;
    private GPSCheckDialog gpsCheckDialog;
    private OneButtonHintDialog errorLocationDialog;
    /**
     * Today's date captured once in onCreate, with a 1-based month. It is compared with calendar
     * to decide between a live rule and a past record.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * The day being viewed. The prev/next buttons and the date picker move it, and each move
     * triggers queryRuleOrRecord.
     */
    private Calendar calendar;
    
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AttendActivity.class));
    }
    
    @Override
    protected int getLayoutID() {
        return R.layout.activity_attend;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept disabled until a rule response or an accepted fix enables it through
        // setAttendButton.
        btnAttend.setEnabled(false);
        // The rationale shows a toast and then continues the request. On denial, a toast appears
        // only when the permission is permanently denied. Only the grant path creates the model,
        // so without it the screen never queries.
        AndPermission.with(this)
                     .runtime()
                     .permission(permissions)
                     .rationale((context, data, executor) -> {
                         showToast("请授予定位权限");
                         executor.execute();
                     })
                     .onDenied(data -> {
                         if(AndPermission.hasAlwaysDeniedPermission(this, data)){
                             showToast("请授予定位权限");
                         }
                     })
                     .onGranted(data -> initModel())
                     .start();
        
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 makes March, stored as 2, into 3 to match
        // queryRuleOrRecord's values.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }
    
    /**
     * 初始化考勤
     */
    private void initModel() {
        // create is called on the factory directly rather than through a ViewModelProvider, so
        // each initModel call builds a fresh AttendModel.
        attendModel = getDefaultViewModelProviderFactory().create(AttendModel.class);
        attendModel.getAttendResp()
                   .observe(this, new HWHttpObserver<HttpResp<Attend>>(this) {
                       @Override
                       public void onChanged(HttpResp<Attend> resp) {
                           super.onChanged(resp);
                           dismissProgress();
                       }
        
                       @Override
                       public void onSuccess(HttpResp<Attend> resp) {
                           setRuleData2View(resp.getData());
                       }
                   });
        attendModel.getHistoryRecordResp()
                   .observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemAttendHistoryRecord>>>(this) {
                       @Override
                       public void onChanged(HttpResp<ArrayList<ItemAttendHistoryRecord>> resp) {
                           super.onChanged(resp);
                           dismissProgress();
                       }
                       @Override
                       public void onSuccess(HttpResp<ArrayList<ItemAttendHistoryRecord>> resp) {
                           setRecord2View(resp.getData());
                       }
                   });
        // The first query runs here because the model only now exists; calls to queryRuleOrRecord
        // before the grant only update the date label.
        queryRuleOrRecord();
    }
    
    /**
     * 设置规则数据
     * @param attend 规则数据
     */
    private void setRuleData2View(Attend attend) {
        // Both containers are hidden and emptied first, so a repeated response redraws the day
        // instead of adding rows twice.
        this.attend = attend;
        svRule.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);
        llRule.setVisibility(View.GONE);
        llRule.removeAllViews();
        llNoRule.setVisibility(View.GONE);
        llNoRule.removeAllViews();
        ArrayList<ItemAttendRecord> recordList = attend.getAttendanceRecordList();
        // Tracks the last row built that holds a real record; after the loop only that row gets an
        // update button. For example, a rule entry signed in but not out, followed by an unsigned
        // one, leaves the first entry's sign-in row as last.
        ItemAttendRecordView lastRecordView = null;
        if(recordList != null && recordList.size() > 0){
            int length = recordList.size();
            for (int i = 0; i < length; i++) {
                ItemAttendRecord record = recordList.get(i);
                // Flag 0 marks a rule entry. It becomes two ItemAttendViews, a sign-in row at the
                // start time and a sign-out row at the end time, both given the same index i and
                // total length.
                if(record.getRecordFlag() == 0){
                    llRule.setVisibility(View.VISIBLE);
                    ItemAttendView itemAttendView = new ItemAttendView(this);
                    itemAttendView.setSize(length)
                                  .setIndex(i)
                                  .setTime(record.getStartTime())
                                  .setTimeString(record.getStartTimeStr())
                                  .setSignIn(true)
                                  .setOnUpdateClickListener(v -> showAttendDialog(v.getTag()
                                                  .toString(), true, record.getLocationList(), record.getValidDistance()))
                                  .setRecord(record.getSignInRecord());
                    llRule.addView(itemAttendView);
                    if(record.getSignInRecord() != null){
                        lastRecordView = itemAttendView.getCurrentView();
                    }
                    itemAttendView = new ItemAttendView(this);
                    itemAttendView.setSize(length)
                                  .setIndex(i)
                                  .setTime(record.getEndTime())
                                  .setTimeString(record.getEndTimeStr())
                                  .setSignIn(false)
                                  .setOnUpdateClickListener(v -> showAttendDialog(v.getTag()
                                          .toString(), true, record.getLocationList(), record.getValidDistance()))
                                  .setRecord(record.getSignOutRecord());
                    llRule.addView(itemAttendView);
                    if(record.getSignOutRecord() != null){
                        lastRecordView = itemAttendView.getCurrentView();
                    }
                }else{
                    llNoRule.setVisibility(View.VISIBLE);
                    // Rows without a rule are built from their own entry.
                    if(record != null){
                        AttendRecord signInRecord = record.getSignInRecord();
                        // A sign-out row is added only after a sign-in row. When both exist, the
                        // sign-in row draws the long connecting line and the sign-out row the
                        // short one.
                        if(signInRecord != null){
                            lastRecordView = new ItemAttendRecordView(this);
                            lastRecordView.setId(signInRecord.getId())
                                          .setShowShortLine(false)
                                          .setTime(ZYDate.getDate(signInRecord.getRecordTime(), "HH:mm") + " 签到")
                                          .setLocation(signInRecord.getAddress())
                                          .setOnUpdateClickListener(view -> showAttendDialog(view.getTag()
                                                  .toString(), false, null, -1));
                            llNoRule.addView(lastRecordView);
                            AttendRecord signOutRecord = record.getSignOutRecord();
                            if(signOutRecord != null){
                                lastRecordView.setShowLongLine(true);
                                lastRecordView = new ItemAttendRecordView(this);
                                lastRecordView.setId(signOutRecord.getId())
                                              .setShowShortLine(true)
                                              .setShowLongLine(false)
                                              .setTime(ZYDate.getDate(signOutRecord.getRecordTime(),"HH:mm") +" 签退")
                                              .setLocation(signOutRecord.getAddress())
                                              .setOnUpdateClickListener(view -> showAttendDialog(view.getTag().toString(), false, null, -1));
                                llNoRule.addView(lastRecordView);
                            }
                        }
                    }
                }
            }
        }
        // Only the latest recorded row can be corrected. If no entry has a record, no row shows
        // the button.
        if(lastRecordView != null){
            lastRecordView.setShowUpdateBtn(true);
        }
        
        // With attendanceFlag 1, signFlag 0 hides the whole button row. In every other case
        // setAttendButton enables the button, which is then shown or hidden by signFlag.
        if(attend.getAttendanceFlag() == 1){
            if(attend.getSignFlag() == 0){
                rlButton.setVisibility(View.GONE);
            }else{
                rlButton.setVisibility(View.VISIBLE);
                setAttendButton(true);
            }
        }else{
            setAttendButton(true);
        }
    }
    
    /**
     * 设置考勤数据
     * @param data 考勤数据
     */
    private void setRecord2View(ArrayList<ItemAttendHistoryRecord> data) {
        // History view. The button row is hidden up front because past days cannot be attended.
        svRule.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);
        llRule.setVisibility(View.GONE);
        llRule.removeAllViews();
        llNoRule.setVisibility(View.GONE);
        llNoRule.removeAllViews();
        rlButton.setVisibility(View.GONE);
        if(data != null && data.size() > 0){
            // isEmpty turns false for any non-null entry. isHoliday is set by a free entry whose
            // sign-in time is 0L.
            boolean isEmpty = true;
            boolean isHoliday = false;
            int length = data.size();
            for (int i = 0; i < length; i++) {
                ItemAttendHistoryRecord record = data.get(i);
                // Null entries are skipped, so a list of only nulls leaves isEmpty true and shows
                // the no-record message.
                if(record == null)continue;
                if(record.getDateStatus() == 1){
                    isEmpty = false;
                    llRule.setVisibility(View.VISIBLE);
                    AttendRecord signInRecord;
                    AttendRecord signOutRecord;
                    // Status 3 is passed as a null record, so the row shows no sign-in. Any other
                    // status becomes an AttendRecord built from the history fields.
                    if(record.getSignInStatus() == 3){
                        signInRecord = null;
                    }else{
                        signInRecord = new AttendRecord(record.getSignInAddress(), record.getSignInRecordTime(), record.getSignInStatus());
                    }
                    ItemAttendView itemAttendView = new ItemAttendView(this);
                    itemAttendView.setSize(length)
                                  .setIndex(i)
                                  .setTime(record.getStartTime())
                                  .setTimeString(null)
                                  .setSignIn(true)
                                  .setHistory(true)
                                  .setRecord(signInRecord);
                    llRule.addView(itemAttendView);
                    
                    if(record.getSignOffStatus() == 3){
                        signOutRecord = null;
                    }else{
                        signOutRecord = new AttendRecord(record.getSignOffAddress(), record.getSignOffRecordTime(), record.getSignOffStatus());
                    }
                    itemAttendView = new ItemAttendView(this);
                    itemAttendView.setSize(length)
                                  .setIndex(i)
                                  .setTime(record.getEndTime())
                                  .setTimeString(record.getEndTimeStr())
                                  .setSignIn(false)
                                  .setHistory(true)
                                  .setRecord(signOutRecord);
                    llRule.addView(itemAttendView);
                }else{
                    llNoRule.setVisibility(View.VISIBLE);
                    // A zero sign-in time marks the day as a rest day and adds no row.
                    if(record.getSignInRecordTime() == 0L){
                        isEmpty = false;
                        isHoliday = true;
                    }else{
                        isEmpty = false;
                        ItemAttendRecordView itemAttendRecordView = new ItemAttendRecordView(this);
                        // The long line is drawn only when a sign-off time follows, which matches
                        // the sign-off row added just below.
                        itemAttendRecordView.setShowShortLine(false)
                                      .setShowLongLine(record.getSignOffRecordTime() != 0L)
                                      .setTime(ZYDate.getDate(record.getSignInRecordTime(), "HH:mm") + " 签到")
                                      .setLocation(record.getSignInAddress())
                                      .setShowUpdateBtn(false);
                        llNoRule.addView(itemAttendRecordView);
                        if(record.getSignOffRecordTime() != 0L){
                            itemAttendRecordView = new ItemAttendRecordView(this);
                            itemAttendRecordView.setShowShortLine(true)
                                      .setShowLongLine(false)
                                      .setTime(ZYDate.getDate(record.getSignOffRecordTime(), "HH:mm") + " 签退")
                                      .setLocation(record.getSignOffAddress())
                                      .setShowUpdateBtn(false);
                            llNoRule.addView(itemAttendRecordView);
                        }
                    }
                }
            }
            // setEmptyView clears both containers, so a holiday flag replaces any rows built
            // earlier in the loop. For example, a status-1 entry followed by a free entry with
            // time 0 ends on the rest-day message.
            if(isEmpty){
                setEmptyView("当天无考勤记录");
            }else if(isHoliday){
                setEmptyView("当天是休息日");
            }
        }else{
            setEmptyView("当天无考勤记录");
        }
    }
    
    /**
     * 空View
     * @param text 内容
     */
    private void setEmptyView(String text) {
        // Hides the list, empties all three containers, and places one view from getEmptyView,
        // with the given text and image, filling the frame.
        svRule.setVisibility(View.GONE);
        flEmpty.setVisibility(View.VISIBLE);
        llRule.setVisibility(View.GONE);
        llRule.removeAllViews();
        llNoRule.setVisibility(View.GONE);
        llNoRule.removeAllViews();
        flEmpty.removeAllViews();
        View itemEmpty = getEmptyView(text, R.mipmap.location_bg_empty);
        itemEmpty.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        flEmpty.addView(itemEmpty);
    }
    
    /**
     * 开始定位
     * @param recordId recordId
     * @param locationList locationList
     * @param validDistance validDistance
     */
    private void startLocationWithRule(String recordId, ArrayList<ItemAttendLocation> locationList, int validDistance) {
        // With no configured location, nothing can be in range, so progress closes and no fix is
        // requested.
        if(locationList == null || locationList.isEmpty()){
            dismissProgress();
            return;
        }
        startRotation();
        // Each fix first resets the stored fix and calls errorLocation, which stops the spinner
        // and disables the button. Only a match below re-enables it.
        hwLocation.setOnLocationListener((latitude, longitude, address) -> {
            currentAddress = null;
            currentLatitude = -1;
            currentLongitude = -1;
            currentDistance = -1;
            errorLocation();
            boolean canAttend = false;
            for(ItemAttendLocation itemAttendLocation : locationList){
                // Distance is truncated to int and must not exceed validDistance, so a fix exactly
                // at the limit counts. With a limit of 300 and locations 450 m and 120 m away, the
                // first is skipped and the second matches at 120.
                int distance = (int) Constant.GetDistance(itemAttendLocation.getLongitude(), itemAttendLocation.getLatitude(), longitude, latitude);
                if(distance > validDistance)continue;
                // With a record id this is a correction: the first location in range sends update
                // and returns, skipping the record call and the error dialog.
                if(!TextUtils.isEmpty(recordId)){
                    attendModel.update(recordId, address, latitude, longitude, distance);
                    return;
                }else{
                    // A new attendance keeps the first match only. correctLocation re-enables the
                    // button before record is sent.
                    canAttend = true;
                    currentAddress = address;
                    currentLatitude = latitude;
                    currentLongitude = longitude;
                    currentDistance = distance;
                    correctLocation();
                    break;
                }
            }
            // A fix outside every location's range records nothing and shows the out-of-range
            // hint.
            if(canAttend){
                attendModel.record(currentAddress, currentLatitude, currentLongitude, currentDistance);
            }else{
                dismissProgress();
                showErrorLocationDialog();
            }
        });
        // The listener is installed before starting, so the first fix is judged against this
        // call's locations and recordId.
        hwLocation.startLocation(this);
    }
    
    /**
     * 开始定位
     */
    private void startLocationNoRule() {
        // A free sign is disabled until a fix lands inside latitude 5 to 55 and longitude 75 to
        // 135, bounds exclusive.
        setAttendButton(false);
        hwLocation.setOnLocationListener((latitude, longitude, address) -> {
            // Fixes outside the box are ignored. The button stays disabled and nothing is recorded
            // until a later fix falls inside.
            if(latitude > 5 && latitude < 55 && longitude > 75 && longitude < 135){
                currentAddress = address;
                currentLatitude = latitude;
                currentLongitude = longitude;
                currentDistance = 0;
                setAttendButton(true);
                attendModel.record(currentAddress, currentLatitude, currentLongitude, currentDistance);
            }
        });
        hwLocation.startLocation(this);
    }
    
    private void showErrorLocationDialog() {
        // Built once and reused. Its single button only dismisses it.
        if(errorLocationDialog == null){
            errorLocationDialog = new OneButtonHintDialog(this, "提示", "未进入考勤范围", (v, data) -> errorLocationDialog.dismiss());
        }
        errorLocationDialog.show();
    }
    
    /**
     * 开始旋转
     */
    private void startRotation() {
        // At most one timer runs. A second call while one is running keeps the current angle, and
        // the button is disabled either way.
        if(rotationTimer == null){
            rotationTimer = new Timer();
            currentRotation = 0;
            rotationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's thread, so the view change is posted to the UI
                    // thread.
                    runOnUiThread(() -> {
                        currentRotation += 3.6;
                        ivLocating.setRotation(currentRotation);
                        // After 500 ticks, about 5 seconds, the angle passes 1800 and
                        // errorLocation stops the timer and disables the button, ending a wait
                        // that never got a fix.
                        if(currentRotation > 3600/2){
                            errorLocation();
                        }
                    });
                }
            }, 0, 10);
        }
        setAttendButton(false);
    }
    
    /**
     * 结束旋转并且重置状态
     */
    private void correctLocation() {
        // The timer is cleared so the next startRotation creates a new one. This path ends with
        // the button enabled, while errorLocation ends with it disabled.
        if(rotationTimer != null){
            rotationTimer.purge();
            rotationTimer.cancel();
            rotationTimer = null;
        }
        setAttendButton(true);
    }
    
    /**
     * 结束旋转并且重置状态
     */
    private void errorLocation() {
        if(rotationTimer != null){
            rotationTimer.purge();
            rotationTimer.cancel();
            rotationTimer = null;
        }
        setAttendButton(false);
    }
    
    private void setAttendButton(boolean enabled) {
        // The enabled state is applied even before any rule arrives. Visibility and label depend
        // on signFlag: 0 hides the button, 1 labels it sign-in, any other value labels it
        // sign-out.
        btnAttend.setEnabled(enabled);
        if(attend == null)return;
        if(attend.getSignFlag() == 0){
            btnAttend.setVisibility(View.GONE);
        }else if(attend.getSignFlag() == 1){
            btnAttend.setVisibility(View.VISIBLE);
            btnAttend.setText("签\t到");
        }else{
            btnAttend.setVisibility(View.VISIBLE);
            btnAttend.setText("签\t退");
        }
    }
    
    
    /**
     * 显示考勤
     * @param recordId recordId
     * @param isRule isRule
     * @param locationList locationList
     * @param validDistance validDistance
     */
    private void showAttendDialog(String recordId, boolean isRule, ArrayList<ItemAttendLocation> locationList, int validDistance) {
        dialogLocationList = locationList;
        dialogValidDistance = validDistance;
        if(attendDialog == null){
            // The listener is built on the first call only, so locationList and validDistance are
            // stored in fields on every call. recordId and isRule are read back from the dialog on every
            // click.
            attendDialog = new AttendDialog(this, (v, data) -> {
                showProgress();
                if(attendDialog.isRule()){
                    startLocationWithRule(attendDialog.getRecordId(), dialogLocationList, dialogValidDistance);
                }else{
                    // A free-row correction sends no new location. It uses the stored fields,
                    // which hold the last accepted fix, the -1 reset from a failed rule fix, or
                    // field defaults if none ran.
                    attendModel.update(attendDialog.getRecordId(), currentAddress, currentLatitude, currentLongitude, currentDistance);
                }
            });
        }
        // The record id and mode are stored in the dialog so its shared listener can read them
        // back on confirm.
        attendDialog.show(recordId, isRule);
    }
    
    @OnClick({R.id.btn_refresh_location, R.id.btn_prev_day, R.id.btn_next_day, R.id.ll_error_location, R.id.ll_correct_location, R.id.btn_attend, R.id.btn_back, R.id.btn_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_location: // 刷新定位
                // Refresh reruns the rule check with no record id, so a fix in range records new
                // attendance rather than correcting one.
                AttendRule rule = attend.getAttendanceRule();
                if(rule != null && rule.getLocationList().size() > 0){
                    startLocationWithRule(null, rule.getLocationList(), rule.getValidDistance());
                }
                break;
            case R.id.btn_prev_day: // 前一天
                // Calendar.add rolls across month and year ends. Today disables the next-day
                // button, so moving forward cannot pass today.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                queryRuleOrRecord();
                break;
            case R.id.btn_next_day: // 后一天
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                queryRuleOrRecord();
                break;
            case R.id.ll_error_location: // 地址
            case R.id.ll_correct_location: // 地址
                AttendRule attendanceRule = attend.getAttendanceRule();
                if(attendanceRule != null && attendanceRule.getLocationList().size() > 0){
                    // Both location rows open the map with the rule's locations; nothing happens
                    // without a rule or locations.
                    AttendMapActivity.startActivity(this, attendanceRule.getLocationList());
                }
                break;
            case R.id.btn_attend: // 考勤
                // Attendance flag 1 checks the fix against the rule's locations. Any other value
                // records any fix inside the coordinate box.
                if(attend.getAttendanceFlag() == 1){
                    startLocationWithRule(null, attend.getAttendanceRule()
                                                      .getLocationList(), attend.getAttendanceRule()
                                                                                .getValidDistance());
                }else{
                    startLocationNoRule();
                }
                break;
            case R.id.btn_back: // 返回
                finish();
                break;
            case R.id.btn_date:
                // The picker offers today minus 60 to today plus 60 days, starting at the viewed
                // day. Future picks are rejected in onActivityResult.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.DAY_OF_MONTH, -60);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.DAY_OF_MONTH, 60);
                SelectDayActivity.startActivity(this, startCalendar, endCalendar, calendar, "选择日期");
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with these request and result codes and non-null data is handled.
        if(requestCode == 1 && resultCode == 2 && data != null){
            String dateStr = data.getStringExtra("select_calendar");
            long timestamp = ZYDate.getTimestamp(dateStr, "yyyy-MM-dd");
            // A picked day whose timestamp is later than now is refused with a toast, and the view
            // stays on the current day.
            if(System.currentTimeMillis() >= timestamp){
                String[] split = dateStr.split("-");
                calendar.set(Calendar.YEAR, Integer.parseInt(split[0]));
                // The picked string is yyyy-MM-dd, so a month part of 07 becomes Calendar.MONTH 6.
                calendar.set(Calendar.MONTH, Integer.parseInt(split[1])-1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
                queryRuleOrRecord();
            }else{
                showToast("日期不能超过当前日期");
            }
        }
    }
    
    private void queryRuleOrRecord() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The label is set before the null-model check, so it always shows the viewed day. Month
        // 3, day 5 shows as 03月05日.
        tvDate.setText(String.format("%02d月%02d日", month, day));
        if(attendModel == null)return;
        showProgress();
        // Only the creation day counts as today, so a screen left open past midnight still treats
        // the earlier day as today.
        if(currentYear == year && currentMonth == month && currentDay == day){
            rlButton.setVisibility(View.VISIBLE);
            tvToday.setVisibility(View.VISIBLE);
            btnNextDay.setEnabled(false);
            attendModel.queryRule();
        }else{
            // Location stops for past days because they cannot be attended. The button row hides
            // and the next-day button re-enables.
            hwLocation.stopLocation();
            rlButton.setVisibility(View.GONE);
            tvToday.setVisibility(View.GONE);
            btnNextDay.setEnabled(true);
            // %02d only pads, so the year prints in full and month 3, day 5 becomes 03-05 after
            // it.
            String dateStr = String.format("%02d-%02d-%02d", year, month, day);
            attendModel.queryRecord(dateStr);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The GPS check runs on every resume, so returning from system settings checks again.
        showGPSCheckDialog();
    }
    
    /**
     * 打开GPS
     */
    private void showGPSCheckDialog() {
        // The dialog is built once and shown only while isOpen reports false.
        if(gpsCheckDialog == null){
            gpsCheckDialog = new GPSCheckDialog(this);
        }
        if(!gpsCheckDialog.isOpen()){
            gpsCheckDialog.show();
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared location service when the screen is destroyed.
        hwLocation.stopLocation();
    }
}
