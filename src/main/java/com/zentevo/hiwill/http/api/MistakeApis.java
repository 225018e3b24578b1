/*
 * Declares Retrofit calls for the wrong-question notebook. These cover listing, adding and
 * deleting categories, following a question from an exam or an exercise, paging a category's
 * followed questions, and unfollowing one. Category ids from queryGroups feed deleteGroup and
 * queryQuestions.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.item.ItemMistakeGroup;
import com.zentevo.hiwill.bean.item.ItemMistakeQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MistakeApis {

    @GET("v1/exam/mistake/category")
    Call<HttpResp<ArrayList<ItemMistakeGroup>>> queryGroups();

    @POST("v1/exam/mistake/category")
    Call<HttpResp> addGroup(@Body Map<String, String> bodyMap);

    @DELETE("v1/exam/mistake/category/{id}")
    Call<HttpResp> deleteGroup(@Path("id") String id);

    /**
     * Exam follows take a String-valued body, while followInExercise takes Object values and uses
     * the exercise path; both return a string map.
     */
    @POST("v1/exam/mistake/follow")
    Call<HttpResp<HashMap<String, String>>> followInExam(@Body Map<String, String> bodyMap);

    @POST("v1/exercise/mistake/follow")
    Call<HttpResp<HashMap<String, String>>> followInExercise(@Body Map<String, Object> bodyMap);

    /**
     * This path starts with v1/mistake rather than v1/exam/mistake. createTime is left off the URL
     * when null, while page and limit are always sent.
     */
    @GET("v1/mistake/category/{id}/follow")
    Call<HttpResp<PageResp<ItemMistakeQuestion>>> queryQuestions(@Path("id") String categoryId,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit,
                                                                 @Query("createTime") String createTime);

    /**
     * 按单个ID取消关注
     */
    @DELETE("v1/exam/mistake/follow/{id}")
    Call<HttpResp> unFollow(@Path("id") String tripId);
}
