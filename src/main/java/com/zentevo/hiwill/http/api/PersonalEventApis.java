/*
 * Declares Retrofit create, read, update and delete calls for a user's own event under
 * v1/schedule. create and update send the event as a key-value map, and the other calls address
 * the event by id in the path.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.PersonalEvent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PersonalEventApis {

    /**
     * Posts to the same v1/schedule path that ScheduleApis reads with GET.
     */
    @POST("v1/schedule")
    Call<HttpResp> create(@Body Map<String, Object> personalEvent);

    @PUT("v1/schedule/{id}")
    Call<HttpResp> update(@Path("id") String id, @Body Map<String, Object> personalEvent);

    @GET("v1/schedule/{id}")
    Call<HttpResp<PersonalEvent>> queryDetail(@Path("id") String id);

    @DELETE("v1/schedule/{id}")
    Call<HttpResp> delete(@Path("id") String id);
}
