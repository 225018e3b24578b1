/*
 * Declares one Retrofit call that sends a refresh token in the URL path and returns the new token
 * data as a loose map inside HttpResp.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TokenApis {
    /**
     * 刷新Token.
     */
    @GET("v1/oauth2/refresh-token/{refreshToken}")
    Call<HttpResp<Map<String, Object>>> refresh(@Path("refreshToken") String refreshToken);
}
