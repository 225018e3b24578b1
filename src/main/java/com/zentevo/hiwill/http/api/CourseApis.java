/*
 * Declares Retrofit endpoints for course arrangements. They cover paged course lists and course
 * detail, an arrangement's catalogue and content, the tests under a content item, and three paged
 * record lists. They also include calls that start a test, record learning on a resource and
 * submit a test's answers. Every response is wrapped in HttpResp, and the paged ones also wrap
 * PageResp.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.Course;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.item.ItemCourse;
import com.zentevo.hiwill.bean.item.ItemCourseContent;
import com.zentevo.hiwill.bean.item.ItemCourseFirstCatalogue;
import com.zentevo.hiwill.bean.item.ItemCourseLearningRecord;
import com.zentevo.hiwill.bean.item.ItemCourseTest;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseApis {

    @GET("v1/ot/course/arrangement/{id}/catalogue")
    Call<HttpResp<List<ItemCourseFirstCatalogue>>> queryCatalogueList(
            @Path("id") String id
    );

    @GET("v1/ot/course/arrangement/{id}/content/{contentId}/test")
    Call<HttpResp<List<ItemCourseTest>>> queryTestList(
            @Path("id") String id,
            @Path("contentId") String contentId
    );

    /**
     * This and the next two record lists share page and limit and differ only by path:
     * content/{id}/training, content/{id}/learning and content/test/{id}/training.
     */
    @GET("v1/ot/course/arrangement/content/{id}/training")
    Call<HttpResp<PageResp<ItemCourseLearningRecord>>> queryContentRecordList(
            @Path("id") String id,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("v1/ot/course/arrangement/content/{id}/learning")
    Call<HttpResp<PageResp<ItemCourseLearningRecord>>> queryResourceRecordList(
            @Path("id") String id,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("v1/ot/course/arrangement/content/test/{id}/training")
    Call<HttpResp<PageResp<ItemCourseLearningRecord>>> queryTestRecordList(
            @Path("id") String id,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * A null catalogueId, contentType or status is dropped from the query, so all three filters
     * are optional. The path id is required.
     */
    @GET("v1/ot/course/arrangement/{id}/content")
    Call<HttpResp<List<ItemCourseContent>>> queryContentList(
            @Path("id") String id,
            @Query("catalogueId") String catalogueId,
            @Query("contentType") Integer contentType,
            @Query("status") Integer status
    );

    /**
     * status is a primitive int, so it is always sent and this filter cannot be omitted.
     */
    @GET("v1/ot/course/arrangement")
    Call<HttpResp<PageResp<ItemCourse>>> queryList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("status") int status
    );

    @GET("v1/ot/course/arrangement/{id}")
    Call<HttpResp<Course>> queryDetail(
            @Path("id") String id
    );

    /**
     * The parameters go in a body map instead of the path, and an Exam is returned.
     */
    @POST("v1/ot/course/arrangement/content/test/question")
    Call<HttpResp<Exam>> startTest(
            @Body Map<String, Object> paramMap
    );

    @POST("v1/ot/course/arrangement/content/learning")
    Call<HttpResp<ItemCourseLearningRecord>> submitResourceRecord(
            @Body Map<String, Object> paramMap
    );

    /**
     * The body is a list of maps, one per answer, for the training record named by id. The
     * response carries no typed payload.
     */
    @PUT("v1/ot/course/arrangement/content/test/question/training/{id}")
    Call<HttpResp> submitPaper(
            @Path("id") String id,
            @Body List<Map<String, Object>> paramList
    );


}
