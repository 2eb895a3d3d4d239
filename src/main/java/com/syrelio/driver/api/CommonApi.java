/*
 * Declares Retrofit calls for shared endpoints, each returning an RxJava Observable. Form-encoded
 * methods send their @Field values as the POST body.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonApi {
    @FormUrlEncoded
    @POST("order/removePayCache.yueyue")
    Observable<String> removePayCache(
            @Field("orderUuid") String uuid);

    /**
     * This call takes no parameters, so its POST carries no form fields.
     */
    @POST("driver/variable.yueyue")
    Observable<List<ConfigEntity>> getConfigList();

    @POST("driver/getGovern.yueyue")
    Observable<GovernEntity> getGovern();

    @FormUrlEncoded
    @POST("pay/callback")
    Observable<String> payCallback(
            @Field("orderUuid") String uuid);
}
