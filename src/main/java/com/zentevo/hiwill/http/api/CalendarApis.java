/*
 * Declares Retrofit schedule endpoints: the filter options, a string list for a month, and the
 * entries for a day.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.item.ItemCalendarDaily;
import com.zentevo.hiwill.bean.item.ItemCalendarFilter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CalendarApis {

    @GET("v1/schedule/filter")
    Call<HttpResp<List<ItemCalendarFilter>>> queryFilter();

    /**
     * An array query repeats the name for each element, so {"a","b"} sends
     * filterList=a&filterList=b.
     */
    @GET("v1/schedule/calendar")
    Call<HttpResp<ArrayList<String>>> queryMonth(
            @Query("filterList") String[] filterList,
            @Query("month")String month
    );

    @GET("v1/schedule/day")
    Call<HttpResp<List<ItemCalendarDaily>>> queryDaily(
            @Query("filterList") String[] filterList,
            @Query("day") String day
    );
}
