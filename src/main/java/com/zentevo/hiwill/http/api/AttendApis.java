/*
 * Declares Retrofit attendance endpoints: read the rule, create a record, update a record by id,
 * and list history records for a date.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.Attend;
import com.zentevo.hiwill.bean.item.ItemAttendHistoryRecord;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AttendApis {

    @GET("v1/attendance/rule")
    Call<HttpResp<Attend>> queryRule();

    @POST("v1/attendance/record")
    Call<HttpResp<Attend>> record(@Body Map<String, Object> param);

    /**
     * The record id goes in the path and the map is sent as the body. Like record, it returns an
     * Attend.
     */
    @PUT("v1/attendance/record/{id}")
    Call<HttpResp<Attend>> update(@Path("id") String id, @Body Map<String, Object> param);

    @GET("v1/attendance/record")
    Call<HttpResp<ArrayList<ItemAttendHistoryRecord>>> queryRecord(
            @Query("date") String date
    );
}
