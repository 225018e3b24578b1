/*
 * Declares Retrofit calls for the user's private video course area under v1/auto-study. These
 * cover the topic list, topic types for one topic, a paged course list, course detail, joining,
 * evaluations and watch statistics. A topic id from queryTopicList goes into the path of
 * queryTopicTypeList, and topic and topic type ids can then filter queryList. Unlike the shared
 * course area, join and evaluate send map bodies instead of a path id or a prebuilt string.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.PrivateAutoCourseDetail;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseEvaluation;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseTopic;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseTopicType;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In queryList every String filter (subjectId, topicId, topicTypeId, keyword) is dropped from the
 * URL when null, so passing only page and limit lists without filters. queryEvaluationList takes
 * page and limit before courseId, the reverse of HiwillStudyVideoApis.queryEvaluations, so
 * positional arguments must not be copied across. statistics returns the reply as a loose map.
 */
public interface PrivateStudyVideoApis {
    /**
     * 我的专属云课堂:课程列表
     * @param page 页。
     * @param limit 每页数量。
     * @param subjectId 课程学科
     @return 视频课程列表
     */
    @GET("v1/auto-study/course")
    Call<HttpResp<PageResp<ItemPrivateAutoCourse>>> queryList(@Query("page") int page,
                                                              @Query("limit") int limit,
                                                              @Query("subjectId") String subjectId,
                                                              @Query("topicId") String topicId,
                                                              @Query("topicTypeId") String topicTypeId,
                                                              @Query("keyword") String keyword);

    /**
     * 我的专属云课堂:专题列表
     * @return 视频专题列表
     */
    @GET("v1/auto-study/course/topic")
    Call<HttpResp<ArrayList<ItemPrivateAutoCourseTopic>>> queryTopicList();

    /**
     * 我的专属云课堂:专题类型列表
     * @return 视频专题类型列表
     */
    @GET("v1/auto-study/course/topic/{id}/type")
    Call<HttpResp<ArrayList<ItemPrivateAutoCourseTopicType>>> queryTopicTypeList(@Path("id") String id);
    /**
     * 我的专属云课堂:课程详情.
     * @param id 课程ID.
     @return 课程详情
     */
    @GET("v1/auto-study/course/{id}")
    Call<HttpResp<PrivateAutoCourseDetail>> queryDetail(@Path("id") String id);

    /**
     * 我的专属云课堂:加入课程.
     * @param map 课程参数
     */
    @POST("v1/auto-study/course/mine")
    Call<HttpResp> join(@Body Map<String, Object> map);

    /**
     * 我的专属云课堂:课程评价列表
     */
    @GET("v1/auto-study/course/evaluation")
    Call<HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>>> queryEvaluationList(@Query("page") int page,
                                                                                  @Query("limit") int limit,
                                                                                  @Query("courseId") String courseId);

    /**
     * 我的专属云课堂:课程评价
     */
    @POST("v1/auto-study/course/evaluation")
    Call<HttpResp> evaluate(@Body Map<String, Object> mapString);

    /**
     * 私有视频:观看统计
     * @param statistics 观看统计
     */
    @POST("v1/auto-study/course/record")
    Call<HttpResp<Map<String, Object>>> statistics(@Body Map<String, Object> statistics);

}
