/*
 * Declares three paged Retrofit list calls for trial-lecture schedules, one each for waiting,
 * completed and cancelled entries.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.Probations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * All three return the same Probations type and differ only in the path suffix, so a caller picks
 * the list by method, not by a parameter.
 */
public interface ProbationApis {

    //各种试讲列表
    @GET("v1/probation/schedule")
    Call<HttpResp<Probations>> queryWait(@Query("page") int page,
                                         @Query("limit") int limit);

    @GET("v1/probation/schedule/completed")
    Call<HttpResp<Probations>> queryCompleted(@Query("page") int page,
                                                     @Query("limit") int limit);

    @GET("v1/probation/schedule/canceled")
    Call<HttpResp<Probations>> queryCancel(@Query("page") int page,
                                           @Query("limit") int limit);

}
