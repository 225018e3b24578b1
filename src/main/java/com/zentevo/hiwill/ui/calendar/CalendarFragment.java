/*
 * Calendar tab. Month and week CalendarViews share the same select and month-change listeners,
 * which send date queries through a CalendarModel, and three observers turn the replies into day
 * marks, the day's list and the filter dialog. refresh re-queries the month marks and the selected
 * day of whichever view is visible; it runs on resume and after a filter choice. The filter list,
 * null for all modules, goes with every query. The date picker's result scrolls the visible view
 * to the chosen day.
 */
package com.zentevo.hiwill.ui.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemCalendarDaily;
import com.zentevo.hiwill.bean.item.ItemCalendarFilter;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CalendarModel;
import com.zentevo.hiwill.ui.calendar.personalEvent.PersonalEventCreateActivity;
import com.zentevo.hiwill.ui.calendar.personalEvent.PersonalEventDetailActivity;
import com.zentevo.hiwill.widget.CalendarFilterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程：月/周日历（有日程的日期带点）、选中日期的日程、按模块筛选、跳转日期、个人事项
 */
public class CalendarFragment extends HWFragment {

    /**
     * 个人事项所属模块
     */
    private static final String MODULE_PERSONAL = "personal";

    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.btn_mode) Button btnMode;
    @BindView(R.id.cv_month) CalendarView cvMonth;
    @BindView(R.id.cv_week) CalendarView cvWeek;
    @BindView(R.id.rv) RecyclerView rv;

    private final CalendarDailyAdapter dailyAdapter = new CalendarDailyAdapter();
    private CalendarModel calendarModel;
    /**
     * Null until the first filter reply, then reused, so the modules are fetched only once.
     */
    private CalendarFilterDialog filterDialog;
    /**
     * 选中的模块，null为全部
     */
    private List<String> filterList;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dailyAdapter.bindToRecyclerView(rv);
        dailyAdapter.setEmptyView(getEmptyView("当天暂无日程", R.mipmap.calendar_bg_empty));
        dailyAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemCalendarDaily item = dailyAdapter.getItem(position);
            // Only personal items open a detail screen, and other modules' items do nothing on
            // click; with the constant as receiver, a null module is simply no match.
            if (item != null && MODULE_PERSONAL.equals(item.getModule())) {
                PersonalEventDetailActivity.startActivity(getContext(), item.getId());
            }
        });

        // Both views get the same listeners, so whichever one is visible drives the queries.
        for (CalendarView cv : new CalendarView[]{cvMonth, cvWeek}) {
            cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    queryDaily(calendar);
                }
            });
            // A month page change queries only that month's marks; the day list stays until a day
            // is selected.
            cv.setOnMonthChangeListener(this::queryMonth);
        }

        // A Factory's create builds a new CalendarModel rather than fetching one kept in a
        // ViewModelStore.
        calendarModel = getDefaultViewModelProviderFactory().create(CalendarModel.class);
        calendarModel.getMonthResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<String>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<ArrayList<String>> resp) {
                // "yyyy-MM-dd" days with entries become the calendar's marks
                Map<String, Calendar> schemes = new HashMap<>();
                // Each day reads as year-month-day, and parseInt drops leading zeros, so a month
                // of 03 becomes 3.
                for (String day : resp.getData()) {
                    String[] split = day.split("-");
                    Calendar calendar = new Calendar();
                    calendar.setYear(Integer.parseInt(split[0]));
                    calendar.setMonth(Integer.parseInt(split[1]));
                    calendar.setDay(Integer.parseInt(split[2]));
                    // Keyed by the Calendar's toString, so a day repeated in the reply keeps a
                    // single mark.
                    schemes.put(calendar.toString(), calendar);
                }
                cvMonth.setSchemeDate(schemes);
                // The week view gets its own copy of the map rather than sharing the month view's
                // instance.
                cvWeek.setSchemeDate(new HashMap<>(schemes));
            }
        });
        calendarModel.getDailyResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<List<ItemCalendarDaily>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<List<ItemCalendarDaily>> resp) {
                dailyAdapter.setNewData(resp.getData());
            }
        });
        calendarModel.getFilterResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<List<ItemCalendarFilter>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<List<ItemCalendarFilter>> resp) {
                filterDialog = new CalendarFilterDialog(getContext(), resp.getData(), (view, bundle) -> {
                    // The dialog returns its choice under the key list; a missing list leaves
                    // filterList null, which means all modules.
                    filterList = bundle.getStringArrayList("list");
                    refresh();
                });
                filterDialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a personal event: the marks and the agenda follow the server
        refresh();
    }

    private CalendarView shownCalendar() {
        // Anything but a visible month view, including INVISIBLE, counts as week mode.
        return cvMonth.getVisibility() == View.VISIBLE ? cvMonth : cvWeek;
    }

    private void refresh() {
        // Reads the visible view's selection, so a refresh follows the current mode.
        Calendar selected = shownCalendar().getSelectedCalendar();
        queryMonth(selected.getYear(), selected.getMonth());
        queryDaily(selected);
    }

    private void queryMonth(int year, int month) {
        // The month is padded to two digits, so year Y with month 3 gives Y-03.
        calendarModel.queryMonth(filterList, String.format("%d-%02d", year, month));
    }

    private void queryDaily(Calendar calendar) {
        // The title follows the selected day, not the page a swipe shows.
        tvMonth.setText(String.format("%d年%d月", calendar.getYear(), calendar.getMonth()));
        // The day is padded like the month, so month 3, day 7 gives Y-03-07.
        calendarModel.queryDaily(filterList, String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }

    @OnClick({R.id.btn_mode, R.id.btn_select_day, R.id.btn_filter, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mode: // 月/周
                // Read before the visibility swap, because shownCalendar returns the other view
                // afterwards.
                Calendar selected = shownCalendar().getSelectedCalendar();
                boolean toWeek = cvMonth.getVisibility() == View.VISIBLE;
                cvMonth.setVisibility(toWeek ? View.GONE : View.VISIBLE);
                cvWeek.setVisibility(toWeek ? View.VISIBLE : View.GONE);
                // The button names the mode a tap switches to.
                btnMode.setText(toWeek ? "月" : "周");
                // The newly shown view moves to the day that was selected in the other view.
                shownCalendar().scrollToCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                break;
            case R.id.btn_select_day: // 跳转日期：选中月起一年
                Calendar day = shownCalendar().getSelectedCalendar();
                java.util.Calendar select = java.util.Calendar.getInstance();
                // java.util.Calendar counts months from 0 and the library calendar from 1, hence
                // the minus one.
                select.set(day.getYear(), day.getMonth() - 1, day.getDay());
                java.util.Calendar min = (java.util.Calendar) select.clone();
                min.set(java.util.Calendar.DAY_OF_MONTH, 1);
                java.util.Calendar max = (java.util.Calendar) min.clone();
                // The window runs from the first of the selected month to the first of the month
                // eleven later, e.g. from the 1st of March to the 1st of February.
                max.add(java.util.Calendar.MONTH, 11);
                // The chosen day comes back through onActivityResult below.
                SelectDayActivity.startActivity(this, min, max, select, "选择日期");
                break;
            case R.id.btn_filter: // 筛选
                if (filterDialog == null) {
                    // The first tap only fetches the modules; the observer above then builds and
                    // shows the dialog.
                    calendarModel.queryFilter();
                } else {
                    filterDialog.show();
                }
                break;
            case R.id.btn_add: // 新建个人事项
                PersonalEventCreateActivity.startActivity(getContext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 and data present is handled.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            // The extra is a year-month-day string with a 1-based month, split the same way as the
            // month marks.
            String[] split = data.getStringExtra("select_calendar").split("-");
            shownCalendar().scrollToCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        }
    }
}
