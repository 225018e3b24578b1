/*
 * Declares Retrofit endpoints for banners by module, the version check for a platform and version,
 * VOD upload credentials, and a raw file download.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.bean.AliyunCredential;
import com.zentevo.hiwill.bean.Version;
import com.zentevo.hiwill.bean.item.ItemBanner;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GeneralApis {

    @GET("v1/banner/{module}")
    Call<HttpResp<ArrayList<ItemBanner>>> queryBanner(
            @Path("module") String module
    );

    @GET("v1/version")
    Call<HttpResp<Version>> queryVersion(
            @Query("platform") String platform,
            @Query("version") String version
    );

    @GET
    Call<ResponseBody> downloadFile(@Url String Url);



    @GET("v1/credentials/vod")
    Call<HttpResp<AliyunCredential>> queryVodCredential();

}
