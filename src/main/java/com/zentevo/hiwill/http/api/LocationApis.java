/*
 * Declares one Retrofit geocoding call that sends a point, a type and tk as query values and
 * returns HWAddress directly rather than inside HttpResp.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.hiwill.bean.HWAddress;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApis {

    @GET("geocoder")
    Call<HWAddress> query(@Query("postStr") String point, @Query("type") String type, @Query("tk") String tk);
}
