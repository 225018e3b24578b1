/*
 * Declares Retrofit calls for an internship rotation schedule: reading the current schedule,
 * filling in department entry and exit details, uploading and deleting case report images,
 * submitting exit evaluations, and reading exit info and grade. All calls except queryInternship
 * and deleteImage address one schedule through the id in their path.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.InternshipExit;
import com.zentevo.hiwill.bean.InternshipExitGrade;
import com.zentevo.hiwill.bean.Schedule;

import java.util.List;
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

public interface InternshipApis {

    //查询
    @GET("v1/internship/schedule")
    Call<HttpResp<Schedule>> queryInternship();

    @GET("v1/internship/schedule/{id}/leave-dept")
    Call<HttpResp<InternshipExit>> queryExitInfo(@Path("id") String id);

    /**
     * Takes the same schedule id as queryExitInfo and returns the exit grade as a separate
     * resource under the leave-dept path.
     */
    @GET("v1/internship/schedule/{id}/leave-dept/score")
    Call<HttpResp<InternshipExitGrade>> queryExitGrade(@Path("id") String id);

    //实习报告（病案）
    @Multipart
    @POST("v1/internship/schedule/{scheduleId}/case-report")
    Call<HttpResp<Map<String, String>>> uploadImage(@Path("scheduleId") String scheduleId, @Part MultipartBody.Part imgFile);

    /**
     * Takes the id of one uploaded image rather than a schedule id, because this path is not
     * nested under a schedule.
     */
    @DELETE("v1/internship/case-report/{id}")
    Call<HttpResp> deleteImage(@Path("id") String imageId);

    //新增信息
    @PUT("v1/internship/schedule/{scheduleId}")
    Call<HttpResp> updateMine(@Path("scheduleId") String scheduleId,
                              @Body Map<String, String> data);

    //入科页完善
    @PATCH("v1/internship/schedule/{id}/entry-dept")
    Call<HttpResp> entryDept(@Path("id") String id,
                             @Body Map<String, String> params);

    //出科页(出科评价)
    @POST("v1/internship/schedule/{scheduleId}/leave-dept/evaluation")
    Call<HttpResp> updateEvaluate(@Path("scheduleId") String scheduleId, @Body List<Map<String, Object>> evaluates);
    //出科页完善信息
    @PATCH("v1/internship/schedule/{scheduleId}/leave-dept")
    Call<HttpResp> exitDept(@Path("scheduleId") String scheduleId);
}
