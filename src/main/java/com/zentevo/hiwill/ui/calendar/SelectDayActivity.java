/*
 * Shows a scrollable calendar of the months from a minimum to a maximum date and returns the
 * tapped day to the caller. The static starters pack the bounds, the preselected day, the title
 * and a dot flag into the intent. onCreate sizes the cells and posts drawMonth, which inflates one
 * block per month and hands one shared Calendar to drawDay, which advances it day by day. The
 * tapped cell's yyyy-MM-dd tag comes back with result code 2, and with the dot flag set, dates
 * from CalendarModel are matched against those tags to show dots.
 */
package com.zentevo.hiwill.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CalendarModel;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectDayActivity extends HWActivity {

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Image and text of the highlighted cell, kept so refreshSelectDayView can reset it; null
     * until the first highlight.
     */
    private ImageView lastDayImageView;
    private TextView lastDayTextView;
    /**
     * Today's date with thisMonth 1-based, filled in drawMonth and compared in drawDay to label
     * today's cell.
     */
    private int thisYear;
    /**
     * One square LayoutParams shared by every day cell.
     */
    private ViewGroup.LayoutParams dayViewLP;
    private int thisMonth;
    private int thisDay;
    private boolean isShowPoint;
    private CalendarModel calendarModel;
    /**
     * Delays drawing and scrolling by 100 ms on the thread that built the activity.
     */
    private Handler handler=new Handler();

    /**
     * Request code 1 with no dots; the chosen day arrives in the select_calendar extra under
     * result code 2.
     */
    public static void startActivity(AppCompatActivity activity, Calendar min, Calendar max, Calendar select, String page_title) {
        activity.startActivityForResult(getCustomIntent(activity,min,max,select,page_title,false),1);
    }

    /**
     * The fragment variant turns dots on, so drawMonth also sends the month query.
     */
    public static void startActivity(Fragment fragment, Calendar min, Calendar max, Calendar select, String page_title) {
        fragment.startActivityForResult(getCustomIntent(fragment.getContext(),min,max,select,page_title,true),1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_calendar_select_day;
    }

    private static Intent getCustomIntent(Context context, Calendar min, Calendar max, Calendar select, String page_title, boolean is_show_point) {

        Intent intent = new Intent(context, SelectDayActivity.class);
        intent.putExtra("min", min);
        intent.putExtra("max", max);
        intent.putExtra("select", select);
        intent.putExtra("page_title", page_title);
        intent.putExtra("is_show_point", is_show_point);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isShowPoint = getIntent().getBooleanExtra("is_show_point", false);
        // Example: a 1080-pixel wide screen gives 154-pixel cells, as integer division drops the
        // remainder.
        int dayViewSize = getResources().getDisplayMetrics().widthPixels / 7;
        dayViewLP =
            new ViewGroup.LayoutParams(dayViewSize, dayViewSize);
        tvPageTitle.setText(getIntent().getStringExtra("page_title"));
        handler.postDelayed(() -> drawMonth(),100);

        if (isShowPoint) {
            calendarModel = getDefaultViewModelProviderFactory().create(CalendarModel.class);
            calendarModel.getMonthResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<String>>>(this) {
                @Override
                public void onSuccess(HttpResp<ArrayList<String>> httpResp) {
                    ArrayList<String> list = httpResp.getData();

                    for (int i = 0; i < list.size(); i++) {
                        // Looked up by the tag drawDay sets, so the returned strings must use the
                        // same yyyy-MM-dd form.
                        FrameLayout fl_day = ll.findViewWithTag(list.get(i));
                        fl_day.findViewById(R.id.iv_point).setVisibility(View.VISIBLE);
                    }
                    // Brings the third child of ll to the top after a delay that lets layout
                    // assign Y positions.
                    handler.postDelayed(()->sv.scrollTo(0, (int) ll.getChildAt(2).getY()),100);
                }
            });
        }
    }

    private void drawMonth() {

        Calendar min = (Calendar) getIntent().getSerializableExtra("min");
        Calendar max = (Calendar) getIntent().getSerializableExtra("max");
        Calendar select = (Calendar) getIntent().getSerializableExtra("select");

        // Without both bounds nothing is drawn and no query is sent.
        if (min == null || max == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        thisYear = calendar.get(Calendar.YEAR);
        thisMonth = calendar.get(Calendar.MONTH) + 1;
        thisDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (select == null) {
            select = Calendar.getInstance();
            select.set(thisYear, thisMonth, thisDay);
        }
        // Starts at day 1 of min's month; drawDay moves this same Calendar one day per real cell,
        // so after each month it points to the next month's first day.
        calendar.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);

        // Inclusive month count, adding 12 when the years differ. Example: min November 2023
        // (MONTH 10) and max February 2024 (MONTH 1) give 2 + 12 - 11 + 1 = 4.
        int monthSize =
            max.get(Calendar.MONTH) + 1 + (max.get(Calendar.YEAR) == min.get(Calendar.YEAR) ? 0 : 12) - (min.get(Calendar.MONTH) + 1) + 1;

        for (int i = 0; i < monthSize; i++) {

            View monthView = getLayoutInflater().inflate(R.layout.item_select_day_month, null);
            TextView tv_month = monthView.findViewById(R.id.tv_month);
            // The title is read before drawDay moves calendar into the next month.
            tv_month.setText(String.format("%d年%d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            GridLayout gl_month = monthView.findViewById(R.id.gl_month);

            drawDay(select, calendar, gl_month);

            ll.addView(monthView);
        }

        if (isShowPoint) {
            String month =
                String.format("%d-%02d", min.get(Calendar.YEAR), min.get(Calendar.MONTH) + 1);
            // Only min's month is queried, e.g. 2024-03.
            calendarModel.queryMonth(null, month);
        }
    }

    private void drawDay(Calendar select, Calendar calendar, GridLayout gl_month) {

        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so step counts the blanks before day 1
        // with Sunday first. Example: a 31-day month starting Wednesday (4) gives step 3 and
        // daySize 34.
        int step = (calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7;
        int daySize = getMonthDaysCount(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1)+step ;

        for (int j = 0; j < daySize; j++) {
            View dayView = getLayoutInflater().inflate(R.layout.item_select_day_day, null);
            dayView.setLayoutParams(dayViewLP);

            // Cells before step stay blank and do not advance calendar.
            if (j >= step) {
                int year=calendar.get(Calendar.YEAR);
                int month=calendar.get(Calendar.MONTH) + 1;
                int day=calendar.get(Calendar.DAY_OF_MONTH);

                ImageView ivDay = (ImageView) dayView.findViewById(R.id.iv_day);
                TextView tv_day = dayView.findViewById(R.id.tv_day);
                // The preselected day is highlighted and gets no click listener.
                if (select.get(Calendar.YEAR) == year
                    && select.get(Calendar.MONTH) + 1 == month  && select.get(Calendar.DAY_OF_MONTH) == day) {
                    refreshSelectDayView(ivDay, tv_day);
                } else {
                    ivDay.setVisibility(View.GONE);

                    // Saturday (7) and Sunday (1) get grey text.
                    if (calendar.get(Calendar.DAY_OF_WEEK) == 7 || calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                        tv_day.setTextColor(Color.parseColor("#808080"));
                    } else {
                        tv_day.setTextColor(Color.parseColor("#282828"));
                    }

                    dayView.setOnClickListener(v -> {
                        refreshSelectDayView(ivDay, tv_day);
                        Intent intent = new Intent();
                        // The tag is read at click time; it is set further down in this same pass.
                        intent.putExtra("select_calendar", dayView.getTag().toString());
                        setResult(2, intent);
                        finish();
                    });
                }

                if (thisYear==year
                        &&thisMonth==month
                        &&thisDay==day){
                    tv_day.setText("今天");
                }else {
                    tv_day.setText(String.valueOf(day));
                }

                // This tag is both the returned value and the key the dot lookup in onCreate
                // searches for.
                dayView.setTag(String.format("%d-%02d-%02d", year,month, day));
                // Advanced only for real days, leaving calendar on the first of the following
                // month.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            gl_month.addView(dayView);
        }
    }

    /**
     * Number of days in the given month (month is 1-based).
     */
    private int getMonthDaysCount(int year, int month) {
        // A month outside 1 to 12 matches no branch and gives 0.
        int count = 0;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            count = 31;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            count = 30;
        }
        if (month == 2) {
            if (isLeapYear(year)) {
                count = 29;
            } else {
                count = 28;
            }
        }
        return count;
    }

    /**
     * 判断一年是平年还是闰年
     */
    private boolean isLeapYear(int year) {
        // 2024 and 2000 are leap years, 1900 is not.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
            return true;
        else
            return false;
    }

    /**
     * Keeps at most one highlighted cell: the previous one loses its image and gets dark text,
     * then the new one shows its image with white text and is remembered.
     */
    private void refreshSelectDayView(ImageView iv_day, TextView tv_day) {

        if (lastDayImageView != null) {
            lastDayImageView.setVisibility(View.GONE);
        }
        if (lastDayTextView != null) {
            lastDayTextView.setTextColor(Color.parseColor("#282828"));
        }
        iv_day.setVisibility(View.VISIBLE);
        tv_day.setTextColor(Color.WHITE);
        lastDayImageView = iv_day;
        lastDayTextView = tv_day;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Closes without setResult, so the caller gets RESULT_CANCELED and no date.
        finish();
    }
}
