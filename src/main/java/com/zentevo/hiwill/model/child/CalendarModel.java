/*
 * Requests the calendar's month view, day view and filter options, sending each result to its own
 * LiveData. queryMonth and queryDaily turn the chosen filter types into an array, or pass null
 * when none are chosen. reset fetches CalendarApis from RetrofitManager again, and the constructor
 * calls it.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.item.ItemCalendarDaily;
import com.zentevo.hiwill.bean.item.ItemCalendarFilter;
import com.zentevo.hiwill.http.api.CalendarApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.ArrayList;
import java.util.List;

public class CalendarModel extends HWViewModel {
    private CalendarApis calendarApis;

    public CalendarModel() {
        reset();
    }

    public void reset() {
        calendarApis = RetrofitManager.getInstance().getHttpApis(CalendarApis.class);
    }

    private MutableLiveData<HttpResp<ArrayList<String>>> monthResp;
    private MutableLiveData<HttpResp<List<ItemCalendarDaily>>> dailyResp;
    private MutableLiveData<HttpResp<List<ItemCalendarFilter>>> filterResp;

    public void queryMonth(List<String> types, String date) {
        String[] filters = null;
        // A null list and an empty list both leave filters null. A list of two types, for example,
        // becomes a two-element String array in the same order.
        if (types != null && !types.isEmpty()) {
            filters = types.toArray(new String[0]);
        }
        calendarApis.queryMonth(filters, date).enqueue(getCallback(monthResp));
    }

    public void queryDaily(List<String> types, String date) {
        String[] filters = null;
        if (types != null && !types.isEmpty()) {
            filters = types.toArray(new String[0]);
        }
        calendarApis.queryDaily(filters, date).enqueue(getCallback(dailyResp));
    }

    public void queryFilter() {
        calendarApis.queryFilter().enqueue(getCallback(filterResp));
    }

    public MutableLiveData<HttpResp<ArrayList<String>>> getMonthResp() {
        if (monthResp == null) {
            // MediatorLiveData is a subclass of MutableLiveData, so it fits this field's type, and
            // setValue from the callback works on it as usual.
            monthResp = new MediatorLiveData<>();
        }

        return monthResp;
    }

    public MutableLiveData<HttpResp<List<ItemCalendarDaily>>> getDailyResp() {
        if (dailyResp == null) {
            dailyResp = new MutableLiveData<>();
        }

        return dailyResp;
    }

    public MutableLiveData<HttpResp<List<ItemCalendarFilter>>> getFilterResp() {
        if (filterResp == null) {
            filterResp = new MediatorLiveData<>();
        }

        return filterResp;
    }
}
