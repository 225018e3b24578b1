/*
 * Declares Retrofit venue endpoints: a paged, filtered list, the application categories, one
 * venue's detail by id, and sign-out by id.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.Active;
import com.zentevo.hiwill.bean.item.ItemActive;
import com.zentevo.hiwill.bean.item.ItemCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActiveApis {

    /**
     * Retrofit leaves out any query whose value is null, so a null categoryId, status, date or
     * keyword drops that filter. page and limit are primitives and are always sent.
     */
    @GET("v1/venue")
    Call<HttpResp<PageResp<ItemActive>>> queryList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("categoryId") String categoryId,
            @Query("status") Integer status,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("keyword") String keyword
    );

    @GET("v1/venue/application/category")
    Call<HttpResp<List<ItemCategory>>> queryCategory();

    @GET("v1/venue/{id}")
    Call<HttpResp<Active>> queryDetail(
            @Path("id") String id
    );

    @PUT("v1/venue/{id}/sign-out")
    Call<HttpResp> signOut(@Path("id")String id);
}
