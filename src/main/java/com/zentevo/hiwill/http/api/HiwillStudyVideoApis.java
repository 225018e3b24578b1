/*
 * Declares Retrofit endpoints for the shared video course area: home page, subject list, paged
 * course list, course detail, joining, watch statistics and evaluations. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. Every reply comes wrapped in
 * HttpResp. Course ids from queryList feed the id parameters of queryDetail, join and
 * queryEvaluations.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.AutoCourse;
import com.zentevo.hiwill.bean.AutoCourseDetail;
import com.zentevo.hiwill.bean.AutoCourses;
import com.zentevo.hiwill.bean.item.ItemAutoCourseEvaluation;
import com.zentevo.hiwill.bean.item.ItemSubject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths are relative, so they resolve against whatever base URL the Retrofit instance was built
 * with. Null String query values such as subjectId, keyword or order are left out of the URL,
 * while the int page, limit and category are always sent. evaluate takes its whole body as one
 * prebuilt String, declared as UTF-8 JSON by its header. join sends no body and names the course
 * only in its path.
 */
public interface HiwillStudyVideoApis {
    /**
     * 视频课程:详情.
     * @param id 课程ID.
     * @return 课程详情
     */
    @GET("v1/mt/course/{id}")
    Call<HttpResp<AutoCourseDetail>> queryDetail(@Path("id") String id);

    /**
     * 观看统计
     */
    @POST("v1/mt/course/learning/record")
    Call<HttpResp<Map<String, Object>>> statistics(@Body Map<String, Object> statistics);

    /**
     * 视频课程:学科列表
     */
    @GET("v1/mt/course/subject")
    Call<HttpResp<ArrayList<ItemSubject>>> querySubjects();

    /**
     * 视频课程:课程列表
     */
    @GET("v1/mt/course")
    Call<HttpResp<AutoCourses>> queryList(@Query("page") int page,
                                               @Query("limit") int limit,
                                               @Query("category") int category,
                                               @Query("subjectId") String subjectId,
                                               @Query("keyword") String keyword,
                                               @Query("order") String order);

    /**
     * 视频课程:课程评价列表
     */
    @GET("v1/mt/course/evaluation")
    Call<HttpResp<PageResp<ItemAutoCourseEvaluation>>> queryEvaluations(@Query("courseId") String courseId,
                                                                        @Query("page") int page,
                                                                        @Query("limit") int limit);

    /**
     * 视频课程:课程评价
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v1/mt/course/evaluation")
    Call<HttpResp> evaluate(@Body String evaluation);

    /**
     * 视频课程:加入课程.
     * @param courseId 课程ID
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v1/mt/course/{courseId}/mine")
    Call<HttpResp> join(@Path("courseId") String courseId);

    /**
     * 视频:云课堂
     */
    @GET("v1/mt/course/home")
    Call<HttpResp<AutoCourse>> queryHome();
}
