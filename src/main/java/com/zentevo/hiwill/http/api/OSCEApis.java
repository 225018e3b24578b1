/*
 * Declares Retrofit calls for OSCE exams: a paged list filtered by status, and one exam's detail
 * and the student's score for it, the last two keyed by exam id.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.OSCEScore;
import com.zentevo.hiwill.bean.item.ItemOSCE;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OSCEApis {

    /**
     * status is a primitive int, so it is always sent, and this method cannot list exams without a
     * status filter.
     */
    @GET("v1/osce/exam")
    Call<HttpResp<PageResp<ItemOSCE>>> queryList(@Query("page") int page,
                                                 @Query("limit") int limit,
                                                 @Query("status") int status);

    @GET("v1/osce/student/exam/{examId}")
    Call<HttpResp<OSCEScore>> queryScore(@Path("examId") String examId);

    /**
     * Returns the same ItemOSCE type that the list pages hold.
     */
    @GET("v1/osce/exam/{examId}")
    Call<HttpResp<ItemOSCE>> queryDetail(@Path("examId") String examId);
}
