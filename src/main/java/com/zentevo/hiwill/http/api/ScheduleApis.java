/*
 * Declares two Retrofit calls for the current schedule: reading it, and submitting department
 * entry details as a map.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.Schedule;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

/**
 * querySchedule issues GET on the same v1/schedule path that PersonalEventApis.create posts to.
 */
public interface ScheduleApis {

    /**
     *
     * 查询我的病案，病历信息
     */
    @GET("v1/schedule")
    Call<HttpResp<Schedule>> querySchedule();

    /**
     * 提交完善病案
     */
    @PATCH("v1/schedule/entry-dept")
    Call<HttpResp> entryDept(@Body Map<String, Object> bodyMap);
}
