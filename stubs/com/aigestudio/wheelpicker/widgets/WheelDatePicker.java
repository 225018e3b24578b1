// Stand-in for WheelPicker's WheelDatePicker.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels side by side; the day wheel follows the month's length.
 */
public class WheelDatePicker extends LinearLayout {
    private final WheelPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;
    private int yearStart;
    private int yearEnd;

    /**
     * Only this two-argument constructor exists here, while the library's date picker can also be
     * built from a Context alone. The wheels also stand bare, with no year, month or day label
     * text beside them as the library's layout has.
     */
    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = new WheelPicker(context);
        monthPicker = new WheelPicker(context);
        dayPicker = new WheelPicker(context);
        for (WheelPicker picker : new WheelPicker[]{yearPicker, monthPicker, dayPicker}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        Calendar now = Calendar.getInstance();
        // The year wheel here spans fifty years either side of the current year, whereas the
        // library's year wheel defaults to the range 1000 through 3000.
        yearStart = now.get(Calendar.YEAR) - 50;
        yearEnd = now.get(Calendar.YEAR) + 50;
        monthPicker.setData(numbers(1, 12));
        fillYearsAt(now.get(Calendar.YEAR));
        WheelPicker.OnItemSelectedListener refreshDays = (picker, data, position) -> fillDays();
        yearPicker.setOnItemSelectedListener(refreshDays);
        monthPicker.setOnItemSelectedListener(refreshDays);
        setYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.ROOT, to > 99 ? "%d" : "%02d", i));
        }
        return list;
    }

    private void fillDays() {
        int day = dayPicker.getData().isEmpty() ? 1 : getCurrentDay();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setData(numbers(1, days));
        dayPicker.setSelectedItemPosition(Math.min(day, days) - 1);
    }

    public void setCurved(boolean curved) {
        yearPicker.setCurved(curved);
        monthPicker.setCurved(curved);
        dayPicker.setCurved(curved);
    }

    public void setAtmospheric(boolean atmospheric) {
        yearPicker.setAtmospheric(atmospheric);
        monthPicker.setAtmospheric(atmospheric);
        dayPicker.setAtmospheric(atmospheric);
    }

    public void setItemTextSize(int size) {
        yearPicker.setItemTextSize(size);
        monthPicker.setItemTextSize(size);
        dayPicker.setItemTextSize(size);
    }

    public void setItemTextColor(int color) {
        yearPicker.setItemTextColor(color);
        monthPicker.setItemTextColor(color);
        dayPicker.setItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        yearPicker.setSelectedItemTextColor(color);
        monthPicker.setSelectedItemTextColor(color);
        dayPicker.setSelectedItemTextColor(color);
    }

    public void setYearStart(int start) {
        int year = getCurrentYear();
        yearStart = start;
        yearEnd = Math.max(yearEnd, start);
        fillYearsAt(year);
    }

    public void setYearEnd(int end) {
        int year = getCurrentYear();
        yearEnd = end;
        yearStart = Math.min(yearStart, end);
        fillYearsAt(year);
    }

    private void fillYearsAt(int year) {
        yearPicker.setData(numbers(yearStart, yearEnd));
        yearPicker.setSelectedItemPosition(Math.max(yearStart, Math.min(year, yearEnd)) - yearStart);
        fillDays();
    }

    public void setYearAndMonth(int year, int month) {
        yearPicker.setSelectedItemPosition(year - yearStart);
        monthPicker.setSelectedItemPosition(month - 1);
        fillDays();
    }

    public void setSelectedDay(int day) {
        dayPicker.setSelectedItemPosition(day - 1);
    }

    public int getCurrentYear() {
        return yearStart + yearPicker.getCurrentItemPosition();
    }

    public int getCurrentMonth() {
        return monthPicker.getCurrentItemPosition() + 1;
    }

    public int getCurrentDay() {
        return dayPicker.getCurrentItemPosition() + 1;
    }
}
