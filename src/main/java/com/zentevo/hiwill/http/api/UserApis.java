/*
 * Declares the Retrofit endpoints for the signed-in user's profile, learning statistics, rankings,
 * permissions, messages and device settings. Each method only describes a request and returns an
 * unstarted Call, which a caller then enqueues or executes, for example with the callbacks in
 * HWViewModel that turn a 200 body or an error body into an HttpResp. Paths are relative, so they
 * resolve against the base URL the Retrofit instance was built with.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.bean.IntValueResp;
import com.zentevo.hiwill.bean.LearningSummary;
import com.zentevo.hiwill.bean.MyAutoCourses;
import com.zentevo.hiwill.bean.MyQRCode;
import com.zentevo.hiwill.bean.StudyVideoTitle;
import com.zentevo.hiwill.bean.UnreadMessageCount;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.bean.item.ItemLearning;
import com.zentevo.hiwill.bean.item.ItemMessage;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.bean.item.ItemRanking;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApis {

    @GET("v1/mine/info")
    Call<HttpResp<Account>> queryUserInfo();

    @GET("v1/access-control/qr-code")
    Call<HttpResp<MyQRCode>> queryQRCode();

    @GET("v1/learning/summary")
    Call<HttpResp<LearningSummary>> queryLearningSummary();

    /**
     * The week, month and day queries take the same startDate and endDate query pair and return
     * the same item list. They differ only in path, so the grouping is chosen by which endpoint is
     * called rather than by a parameter.
     */
    @GET("v1/learning/week")
    Call<HttpResp<ArrayList<ItemLearning>>> queryLearningByWeek(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    @GET("v1/learning/month")
    Call<HttpResp<ArrayList<ItemLearning>>> queryLearningByMonth(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    @GET("v1/learning/day")
    Call<HttpResp<ArrayList<ItemLearning>>> queryLearningByDay(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    @GET("v1/learning/ranking")
    Call<HttpResp<PageResp<ItemRanking>>> queryRankingList(@Query("page") int page, @Query("limit") int limit);

    @GET("v1/permission/ranking")
    Call<HttpResp<IntValueResp>> queryRanking();

    @GET("v1/permission/multimedia")
    Call<HttpResp<StudyVideoTitle>> queryStudyVideoTitle();

    @GET("v1/mt/course/mine")
    Call<HttpResp<MyAutoCourses>> queryAutoCourses(@Query("page") int page, @Query("limit") int limit);

    @GET("v1/auto-study/course/mine")
    Call<HttpResp<PageResp<ItemPrivateAutoCourse>>> queryPrivateAutoCourses(@Query("page") int page, @Query("limit") int limit);

    @GET("v1/permission/ot")
    Call<HttpResp<ArrayList<ItemButton>>> queryOTPermission();

    /**
     * A null module is left out of the URL, because Retrofit drops null query values.
     */
    @GET("v1/permission")
    Call<HttpResp<ArrayList<ItemButton>>> queryPermission(
            @Query("module") String module
    );

    @GET("v1/mine/message/unread")
    Call<HttpResp<UnreadMessageCount>> queryUnreadMessageCount();

    @GET("v1/mine/message")
    Call<HttpResp<PageResp<ItemMessage>>> queryMessage(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("collectFlag") Integer collect,
            @Query("status") Integer status
    );

    /**
     * Retrofit URL-encodes the id into the path before sending. The message actions below return a
     * raw HttpResp, so no payload type is declared for them.
     */
    @PATCH("v1/mine/message/{id}/read")
    Call<HttpResp> updateMessage(@Path("id") String id);

    @PATCH("v1/mine/message/{id}/collection")
    Call<HttpResp> collectMessage(@Path("id") String id);

    @PATCH("v1/mine/message/{id}/collection/cancel")
    Call<HttpResp> cancelCollectMessage(@Path("id") String id);

    @PATCH("v1/mine/message/read/all")
    Call<HttpResp> readAllMessage();

    @DELETE("v1/mine/message/{id}")
    Call<HttpResp> deleteMessage(@Path("id") String id);

    @PATCH("v1/mine/nickname")
    Call<HttpResp<Account>> updateNickname(@Body Map<String, Object> param);

    @PATCH("v1/mine/gender/{gender}")
    Call<HttpResp<Account>> updateGender(@Path("gender") int gender);

    @Multipart
    @PATCH("v1/mine/avatar")
    Call<HttpResp<Account>> updateAvatar(
            @Part MultipartBody.Part avatar
    );

    @POST("v1/mine/password")
    Call<HttpResp> updatePwd(@Body Map<String, Object> param);

    /**
     * scan returns the body as a plain String rather than an HttpResp, which matches the
     * Callback<String> built by HWViewModel.getCallbackStr.
     */
    @PUT("v1/scan")
    Call<String> scan(@Body Map<String, Object> param);

    @PUT("v1/bind/confirm")
    Call<HttpResp> bindOrgan(@Body Map<String, Object> param);

    @PATCH("v1/mine/push/{status}")
    Call<HttpResp> updatePushStatus(@Path("status") int status);

    @PATCH("v1/mine/registration/{registrationId}")
    Call<HttpResp> updateRegistrationId(@Path("registrationId") String registrationId);

    @POST("v1/feedback")
    Call<HttpResp> submitFeedback(@Body Map<String, Object> param);

    /**
     * The code argument fills the first path segment, so confirm and cancel differ only in their
     * last segment.
     */
    @PATCH("v1/{code}/client/login-confirm")
    Call<HttpResp> confirmLogin(@Path("code") String code);

    @PATCH("v1/{code}/client/login-cancel")
    Call<HttpResp> cancelLogin(@Path("code") String code);
}
