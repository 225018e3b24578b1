/*
 * Declares Retrofit calls for laboratory training sessions. These cover paged lists of the user's
 * own sessions and of all sessions, a month calendar with a per-day list, session detail, applying
 * and cancelling, favouriting and unfavouriting, and photo sign-out. Both paged lists share one
 * filter set, and the per-session calls take the session id in the path.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.TrainingDetail;
import com.zentevo.hiwill.bean.item.ItemTraining;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In both list calls periodType is a boxed Integer, so passing null drops it from the query, while
 * the primitive page, limit and collectionFlag are always sent. Each element of skillIds becomes
 * its own repeated parameter, e.g. {"a","b"} gives skillIds=a&skillIds=b.
 */
public interface LabApis {

    //实训
    @GET("v1/laboratory/mine")
    Call<HttpResp<PageResp<ItemTraining>>> queryList(@Query("page") int page,
                                                     @Query("limit") int limit,
                                                     @Query("skillIds") String[] skillIds,
                                                     @Query("keyword") String keyword,
                                                     @Query("periodType") Integer periodType,
                                                     @Query("collectionFlag") boolean collectionFlag);

    //实训
    @GET("v1/laboratory")
    Call<HttpResp<PageResp<ItemTraining>>> queryTotalList(@Query("page") int page,
                                                     @Query("limit") int limit,
                                                     @Query("skillIds") String[] skillIds,
                                                     @Query("keyword") String keyword,
                                                     @Query("periodType") Integer periodType,
                                                     @Query("collectionFlag") boolean collectionFlag);

    /**
     * Takes one month string and returns a list of strings for that month; the month is passed
     * exactly as given.
     */
    @GET("v1/laboratory/calendar")
    Call<HttpResp<ArrayList<String>>> queryCalendar(@Query("month") String month);

    //实训:实训详情
    @GET("v1/laboratory/{id}")
    Call<HttpResp<TrainingDetail>> queryDetail(@Path("id") String id);

    /**
     * 实训:报名/报听/选课
     * @param id 实训ID
     * @return 报名结果
     */
    @PATCH("v1/laboratory/{id}/apply")
    Call<HttpResp> apply(@Path("id") String id);

    /**
     * 实训:取消报名/报听/选课
     * @param id 实训ID
     * @return 取消结果
     */
    @PATCH("v1/laboratory/{id}/cancel")
    Call<HttpResp> cancelApply(@Path("id") String id);

    /**
     * Adds the session to favourites with POST; cancelCollect undoes it with DELETE on a separate
     * cancel path, not on this same path.
     */
    @POST("v1/laboratory/{id}/collection")
    Call<HttpResp> collect(@Path("id") String id);

    @DELETE("v1/laboratory/{id}/collection/cancel")
    Call<HttpResp> cancelCollect(@Path("id") String id);

    /**
     * 实训:课堂拍照签出
     * @param id 实训ID
     */
    @PATCH("v1/laboratory/{id}/sign-out")
    Call<HttpResp> signOut(@Path("id") String id);

    /**
     * Companion to queryCalendar: takes one day string and returns that day's sessions as a plain,
     * unpaged list.
     */
    @GET("v1/laboratory/day")
    Call<HttpResp<ArrayList<ItemTraining>>> queryListByDay(@Query("day") String day);
}
