/*
 * Declares Retrofit calls to send an SMS code, check a code, and bind a mobile number to an
 * account by id, the last returning Login data.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.Login;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SMSApis {

    /**
     * Both SMS calls take free-form maps, so the caller sets the field names.
     */
    @POST("v1/sms")
    Call<HttpResp> sendSMS(@Body Map<String, Object> sms);

    @POST("v1/sms/check")
    Call<HttpResp> checkSMS(@Body Map<String, Object> code);

    //绑定手机
    @PUT("v1/account/{id}/bind-mobile")
    Call<HttpResp<Login>> bindMobile(@Path("id") String id, @Body Map<String, Object> bodyMap);
}
