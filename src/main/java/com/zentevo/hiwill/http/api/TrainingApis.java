/*
 * Declares Retrofit calls for fixed and open (extension) courses. These cover subject and skill
 * lists, paged course lists, details, favouriting, photo sign-out, a batch make-up sign-out and
 * course evaluations. Subject ids from querySubjects and skill ids from querySkills fit the
 * subjectId and skillIds filters of the list calls, and course ids from those lists feed the
 * per-course calls. Fixed and open courses have parallel calls under separate paths, so a caller
 * must route by course kind. Only open courses have apply and cancelApply calls here.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.Evaluation;
import com.zentevo.hiwill.bean.TrainingDetail;
import com.zentevo.hiwill.bean.item.ItemSignOut;
import com.zentevo.hiwill.bean.item.ItemSkill;
import com.zentevo.hiwill.bean.item.ItemSubject;
import com.zentevo.hiwill.bean.item.ItemTraining;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In the three paged list calls periodType is a primitive int and collectionFlag a primitive
 * boolean, so both are always sent, unlike the nullable Integer in LabApis. A null subjectId,
 * keyword or skillIds is dropped, and each skillIds element becomes a repeated parameter, e.g.
 * {"3","7"} gives skillIds=3&skillIds=7. queryOpenList reads the mine path while
 * queryTotalOpenList reads the full open list. signOutList returns the pending make-up sign-outs,
 * and signOutAll sends one map per entry in a single PUT. queryEvaluation looks records up by an
 * id together with a module string.
 */
public interface TrainingApis {
    /**
     * 学科列表
     */
    @GET("v1/subject")
    Call<HttpResp<ArrayList<ItemSubject>>> querySubjects();

    /**
     * 技能列表
     */
    @GET("v1/skill")
    Call<HttpResp<ArrayList<ItemSkill>>> querySkills();

    /**
     * 固定课:课表中的课程列表
     */
    @GET("v1/course/fixed")
    Call<HttpResp<PageResp<ItemTraining>>> queryFixedList(@Query("page") int page,
                                                          @Query("limit") int limit,
                                                          @Query("subjectId") String subjectId,
                                                          @Query("skillIds") String[] skillIds,
                                                          @Query("keyword") String keyword,
                                                          @Query("periodType") int periodType,
                                                          @Query("collectionFlag") boolean collectionFlag);

    /**
     * 固定课:课程详情
     */
    @GET("v1/course/fixed/{id}")
    Call<HttpResp<TrainingDetail>> queryFixedDetail(@Path("id") String id);

    /**
     * 固定课:收藏固定课程
     *
     * @param id 课程ID
     */
    @POST("v1/course/fixed/{id}/collection")
    Call<HttpResp> collectFixed(@Path("id") String id);

    /**
     * 固定课:取消收藏固定课程
     *
     * @param id 课程ID
     */
    @DELETE("v1/course/fixed/{id}/collection/cancel")
    Call<HttpResp> cancelCollectFixed(@Path("id") String id);

    /**
     * 拓展课:课表中的课程列表
     */
    @GET("v1/course/open/mine")
    Call<HttpResp<PageResp<ItemTraining>>> queryOpenList(@Query("page") int page,
                                                         @Query("limit") int limit,
                                                         @Query("subjectId") String subjectId,
                                                         @Query("skillIds") String[] skillIds,
                                                         @Query("keyword") String keyword,
                                                         @Query("periodType") int periodType,
                                                         @Query("collectionFlag") boolean collectionFlag);

    /**
     * 拓展课:拓展课课程详情
     */
    @GET("v1/course/open/{id}")
    Call<HttpResp<TrainingDetail>> queryOpenDetail(@Path("id") String id);

    /**
     * 拓展课:日历中的日期星期
     */
    @GET("v1/course/open/calendar")
    Call<HttpResp<ArrayList<String>>> queryCalendar(@Query("month") String month);

    /**
     * 拓展课:按日期查课程
     */
    @GET("v1/course/open/day")
    Call<HttpResp<ArrayList<ItemTraining>>> queryOpenListByDay(@Query("day") String day);

    /**
     * 所有拓展课列表
     */
    @GET("v1/course/open")
    Call<HttpResp<PageResp<ItemTraining>>> queryTotalOpenList(@Query("page") int page,
                                                              @Query("limit") int limit,
                                                              @Query("subjectId") String subjectId,
                                                              @Query("skillIds") String[] skillIds,
                                                              @Query("keyword") String keyword,
                                                              @Query("periodType") int periodType,
                                                              @Query("collectionFlag") boolean collectionFlag);

    /**
     * 拓展课:报名/报听/选课
     *
     * @param id 拓展课ID
     * @return 报名结果
     */
    @PATCH("v1/course/open/{id}/apply")
    Call<HttpResp> apply(@Path("id") String id);

    /**
     * 拓展课:取消报名/报听/选课
     *
     * @param id 拓展课ID
     * @return 取消结果
     */
    @PATCH("v1/course/open/{id}/cancel")
    Call<HttpResp> cancelApply(@Path("id") String id);

    /**
     * 拓展课:课堂拍照签出
     *
     * @param id 拓展课ID
     */
    @PATCH("v1/course/open/{id}/sign-out")
    Call<HttpResp> signOutOpen(@Path("id") String id);

    /**
     * 固定课:课堂拍照签出
     *
     * @param id 固定课ID
     */
    @PATCH("v1/course/fixed/{id}/sign-out")
    Call<HttpResp> signOutFixed(@Path("id") String id);

    /**
     * 拓展课:收藏拓展课
     *
     * @param id 拓展课ID
     */
    @POST("v1/course/open/{id}/collection")
    Call<HttpResp> collectOpen(@Path("id") String id);

    /**
     * 拓展课:取消收藏拓展课
     *
     * @param id 拓展课ID
     */
    @DELETE("v1/course/open/{id}/collection/cancel")
    Call<HttpResp> cancelCollectOpen(@Path("id") String id);

    /**
     * 补签:待补签列表
     */
    @GET("v1/course/replenish/sign-out")
    Call<HttpResp<ArrayList<ItemSignOut>>> signOutList();

    /**
     * 补签:批量补签
     */
    @PUT("v1/course/replenish/sign-out")
    Call<HttpResp> signOutAll(@Body List<Map<String, Object>> mapString);

    /**
     * 课程评价
     */
    @POST("v1/evaluation")
    Call<HttpResp> uploadEvaluation(@Body Map<String, Object> mapString);

    /**
     * 课程评价记录列表
     */
    @GET("v1/evaluation")
    Call<HttpResp<Evaluation>> queryEvaluation(@Query("id") String id, @Query("module") String module);
}
