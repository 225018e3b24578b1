// Stand-in for CalendarView's CalendarView widget.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A week-day bar over a grid of days drawn by the view class named in the layout's
 * {@code month_view} attribute (or {@code week_view} for a one-week grid; a plain month grid if
 * neither is given). A tap selects a day,
 * tapping a day of the next or previous month or a horizontal fling changes the month (the
 * week in week mode). Days in the scheme map get their mark. Weeks start on Sunday.
 * Colours may be set with {@code selected_theme_color}, {@code scheme_theme_color},
 * {@code current_month_text_color} and {@code other_month_text_color}.
 */
public class CalendarView extends FrameLayout {
    private final BaseView grid;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthView = attribute(attrs, "month_view");
        String weekView = attribute(attrs, "week_view");
        grid = createGrid(context, monthView != null ? monthView : weekView);
        applyColors(attrs);
        grid.owner = this;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        // The bar always starts on Sunday in this stub, while the library lets the week_start_with
        // attribute choose the first day of the week, with Sunday as its default.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF666666);
            tv.setPadding(0, pad, 0, pad);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        column.addView(weekBar);
        column.addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        buildGrid();
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private void applyColors(AttributeSet attrs) {
        Integer color = color(attrs, "selected_theme_color");
        if (color != null) {
            grid.mSelectedPaint.setColor(color);
        }
        color = color(attrs, "scheme_theme_color");
        if (color != null) {
            grid.mSchemePaint.setColor(color);
        }
        color = color(attrs, "current_month_text_color");
        if (color != null) {
            grid.mCurDayTextPaint.setColor(color);
        }
        color = color(attrs, "other_month_text_color");
        if (color != null) {
            grid.mOtherMonthTextPaint.setColor(color);
        }
    }

    /** A colour given as a literal or as a colour resource. */
    private Integer color(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res != 0) {
                    return getContext().getColor(res);
                }
                String value = attrs.getAttributeValue(i);
                try {
                    return Color.parseColor(value);
                } catch (IllegalArgumentException e) {
                    return attrs.getAttributeIntValue(i, 0);
                }
            }
        }
        return null;
    }

    private static BaseView createGrid(Context context, String className) {
        if (className == null) {
            return new PlainMonthView(context);
        }
        String name = className.startsWith(".") ? context.getPackageName() + className : className;
        try {
            return (BaseView) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now);
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    private static java.util.Calendar toJava(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return c;
    }

    /** Fills the grid: the whole weeks of the shown month, or the selected day's week. */
    private void buildGrid() {
        Calendar today = today();
        java.util.Calendar start;
        int rows;
        if (grid instanceof WeekView) {
            start = toJava(selected);
            rows = 1;
        } else {
            start = java.util.Calendar.getInstance();
            start.clear();
            start.set(shownYear, shownMonth - 1, 1);
            int offset = start.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = start.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            // Only the weeks the month touches are built here, four to six rows, whereas the
            // library's default month mode always shows six rows.
            rows = (offset + days + 6) / 7;
        }
        start.add(java.util.Calendar.DAY_OF_MONTH, -(start.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < rows * 7; i++) {
            Calendar day = day(start);
            day.currentMonth = day.getYear() == shownYear && day.getMonth() == shownMonth;
            day.currentDay = day.sameDay(today);
            items.add(day);
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        grid.items = Collections.unmodifiableList(items);
        grid.rows = rows;
        grid.requestLayout();
        grid.invalidate();
    }

    void onDayClicked(Calendar day) {
        select(day, true);
    }

    /** Moves one month (one week in week mode) forward or back, selecting its first day. */
    void page(int direction) {
        java.util.Calendar c;
        if (grid instanceof WeekView) {
            c = toJava(selected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1, 1);
            c.add(java.util.Calendar.MONTH, direction);
        }
        select(day(c), false);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        boolean monthChanged = day.getYear() != shownYear || day.getMonth() != shownMonth;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        buildGrid();
        Calendar shown = day;
        for (Calendar item : grid.items) {
            if (item.sameDay(day)) {
                shown = item;
            }
        }
        selected = shown;
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(selected, isClick);
        }
    }

    boolean hasScheme(Calendar day) {
        return schemes.containsKey(day.toString());
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** Days to mark, keyed by their string form (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<>() : schemeDate;
        grid.invalidate();
    }

    /** Shows and selects the day (month 1-12), as a selection by paging. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = new Calendar();
        target.setYear(year);
        target.setMonth(month);
        target.setDay(day);
        select(target, false);
    }

    /** Redraws the days. */
    public void update() {
        grid.invalidate();
    }

    /**
     * Month grid used when the layout names none: a filled circle on the selected day, a dot on
     * marked days.
     */
    private static class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 2, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemePaint);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentMonth() ? mCurDayTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Told when a day is selected, by tap (isClick) or by paging.
     */
    public interface OnCalendarSelectListener {
        /**
         * This stub sets no date range and never calls this method, unlike the library, which
         * calls it for a day outside its minimum and maximum range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Told when another month comes on show.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
