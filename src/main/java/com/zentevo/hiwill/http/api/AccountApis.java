/*
 * Declares Retrofit account endpoints for registering, resetting a forgotten password, logging in,
 * logging out, changing the mobile number and switching by id. Login, shortcut login and switch
 * decode their payload as Login.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.Login;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AccountApis {

    @POST("v1/account/register")
    Call<HttpResp> doRegister(@Body Map<String, Object> param);

    @POST("v1/account/password/forgot")
    Call<HttpResp> doForgetPwd(@Body Map<String, Object> paramMap);

    @POST("v1/account/login/shortcut")
    Call<HttpResp<Login>> doShortcut(@Body Map<String, Object> paramMap);

    @POST("v1/account/login")
    Call<HttpResp<Login>> doLogin(@Body Map<String, Object> paramMap);

    @PATCH("v1/account/logout")
    Call<HttpResp> doLogout();

    @PUT("v1/account/mobile")
    Call<HttpResp> switchPhone(@Body Map<String, Object> paramMap);

    /**
     * The id fills the path, so an id of 42 requests v1/account/42/switch.
     */
    @PUT("v1/account/{id}/switch")
    Call<HttpResp<Login>> switchIns(@Path("id") String id);
}
