/*
 * Declares the driver app's order endpoints for Retrofit. Each method maps to one POST request and
 * returns an RxJava Observable that emits the parsed reply. Most methods send form-encoded fields.
 * Paths are relative, so they resolve against the base URL that Application sets from
 * AppConfig.hostUrl. Methods whose path starts with {apiPath} take that prefix from the caller, so
 * one method can serve several order services; the others have fixed paths under order/,
 * specialOrder/, complaint/ or pay/. Most methods name their order with the orderUuid field.
 */
package com.syrelio.driver.api;

import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.ComplainResultEntity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.entity.OrderSummaryEntity;
import com.syrelio.driver.data.entity.WaitFare;
import com.syrelio.driver.data.entity.WxpayInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderApi {
    /**
     * Counts fresh appointment orders for one area code; getFreshAppointmentDetail below takes the
     * same field and returns the orders themselves as summaries.
     */
    @FormUrlEncoded
    @POST("order/getFreshAppointmentCount.yueyue")
    Observable<CanGrapOrdersEntity> getFreshAppointmentCount(@Field("areaCode") String areaCode);

    @FormUrlEncoded
    @POST("order/getFreshAppointmentDetail.yueyue")
    Observable<List<OrderSummaryEntity>> getFreshAppointmentDetail(@Field("areaCode") String areaCode);

    @POST("order/getAppointmentList.yueyue")
    Observable<List<OrderSummaryEntity>> getAppointmentList();

    /**
     * With encoded = true, apiPath goes into the URL without escaping, so a value with slashes
     * spans several path segments; each {apiPath} method below does the same.
     */
    @POST("{apiPath}/status.yueyue")
    Observable<OrderHomeStatusEntity> getOrderStatus(@Path(value = "apiPath", encoded = true) String apiPath);

    /**
     * nowPage is the page number the list endpoint is asked for.
     */
    @FormUrlEncoded
    @POST("{apiPath}/list.yueyue")
    Observable<List<OrderSummaryEntity>> getOrderList(@Path(value = "apiPath", encoded = true) String apiPath,
                                                      @Field("nowPage") int nowPage);

    @FormUrlEncoded
    @POST("specialOrder/confirmFare.yueyue")
    Observable<String> confirmFare(@Field("orderUuid") String orderUuid,
                                   @Field("highwayFare") Integer highwayFare,
                                   @Field("roadBridgeFare") Integer roadBridgeFare,
                                   @Field("otherFare") Integer otherFare,
                                   @Field("uploadText") String uploadText);

    /**
     * Unlike the other trip steps, which return the raw reply as a String, grabbing returns the
     * order as an OrderEntity.
     */
    @FormUrlEncoded
    @POST("{apiPath}/grab.yueyue")
    Observable<OrderEntity> grabOrder(@Path(value = "apiPath", encoded = true) String apiPath,
                                      @Field("orderUuid") String orderUuid);

    /**
     * actualFare is a double here, while confirmFare sends its fares as whole Integer values.
     */
    @FormUrlEncoded
    @POST("{apiPath}/updFare.yueyue")
    Observable<String> updateFare(@Path(value = "apiPath", encoded = true) String apiPath,
                                  @Field("orderUuid") String orderUuid,
                                  @Field("actualFare") double actualFare);

    /**
     * waitMile is sent with the boarding step; uploadText is a free text field that this method
     * shares with depart, pickUpPassenger, arriveAtDestination, receiveCash, cancelOrder and
     * confirmFare.
     */
    @FormUrlEncoded
    @POST("{apiPath}/geton.yueyue")
    Observable<String> getOn(@Path(value = "apiPath", encoded = true) String apiPath,
                             @Field("orderUuid") String orderUuid,
                             @Field("waitMile") double waitMile,
                             @Field("uploadText") String uploadText);

    /**
     * Sends the trip distance and the destination as address texts plus longitude and latitude
     * doubles, which form encoding writes as decimal strings.
     */
    @FormUrlEncoded
    @POST("{apiPath}/arrive.yueyue")
    Observable<String> arriveAtDestination(@Path(value = "apiPath", encoded = true) String apiPath,
                                           @Field("orderUuid") String orderUuid,
                                           @Field("tripDistance") double tripDistance,
                                           @Field("destAddress") String destAddress,
                                           @Field("destDetailAddress") String destDetailAddress,
                                           @Field("destCity") String destCity,
                                           @Field("destLng") double destLng,
                                           @Field("destLat") double destLat,
                                           @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("{apiPath}/pickUpPas.yueyue")
    Observable<String> pickUpPassenger(@Path(value = "apiPath", encoded = true) String apiPath,
                                       @Field("orderUuid") String orderUuid,
                                       @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("order/rushFare.yueyue")
    Observable<String> rushFare(@Field("orderUuid") String orderUuid);

    /**
     * Fetches one order by uuid under the caller's prefix and parses it into the same OrderEntity
     * that grabOrder returns.
     */
    @FormUrlEncoded
    @POST("{apiPath}/info.yueyue")
    Observable<OrderEntity> getOrderInfo(@Path(value = "apiPath", encoded = true) String apiPath,
                                         @Field("orderUuid") String orderUuid);

    @FormUrlEncoded
    @POST("{apiPath}/depart.yueyue")
    Observable<String> depart(@Path(value = "apiPath", encoded = true) String apiPath,
                              @Field("orderUuid") String orderUuid,
                              @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("order/isComplain.yueyue")
    Observable<ComplainResultEntity> isComplain(@Field("orderUuid") String orderUuid);


    @FormUrlEncoded
    @POST("order/receiveCash.yueyue")
    Observable<String> receiveCash(@Field("orderUuid") String orderUuid,
                                   @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("complaint/add.yueyue")
    Observable<String> addComplaint(@Field("orderUuid") String orderUuid,
                                    @Field("contents") String contents,
                                    @Field("remark") String remark);

    @FormUrlEncoded
    @POST("order/cancelDescription.yueyue")
    Observable<CancelDesEntity> getCancelDescription(@Field("orderUuid") String orderUuid);

    /**
     * Sends the client IP as spbillCreateIp together with the order; the three pay/ paths, unlike
     * the other paths here, have no .yueyue suffix.
     */
    @FormUrlEncoded
    @POST("pay/wx/tradeUrl")
    Observable<WxpayInfo> createWxpayTrade(@Field("orderUuid") String orderUuid,
                                           @Field("spbillCreateIp") String spbillCreateIp);

    @FormUrlEncoded
    @POST("order/cancel.yueyue")
    Observable<String> cancelOrder(@Field("orderUuid") String orderUuid,
                                   @Field("cancelMsg") String cancelMsg,
                                   @Field("uploadText") String uploadText);

    /**
     * Returns the reply as a String rather than a parsed entity, as createBalanceTrade below also
     * does.
     */
    @FormUrlEncoded
    @POST("pay/alipay/tradeUrl")
    Observable<String> createAlipayTrade(@Field("orderUuid") String orderUuid);

    @FormUrlEncoded
    @POST("pay/balance/tradeUrl")
    Observable<String> createBalanceTrade(@Field("orderUuid") String orderUuid);

    /**
     * getFareItems, getRealtimeFare and getOrderFare all parse their replies into OrderCostEntity;
     * the first uses an order/ path, the other two use specialOrder/ paths.
     */
    @FormUrlEncoded
    @POST("order/fareItems.yueyue")
    Observable<OrderCostEntity> getFareItems(@Field("orderUuid") String orderUuid);

    /**
     * 专车，查询行程计费实时
     */
    @FormUrlEncoded
    @POST("specialOrder/getRealtimeFare.yueyue")
    Observable<OrderCostEntity> getRealtimeFare(@Field("orderUuid") String orderUuid);

    // 专车，获取订单费用
    @FormUrlEncoded
    @POST("specialOrder/orderFare.yueyue")
    Observable<OrderCostEntity> getOrderFare(@Field("orderUuid") String orderUuid);

    /**
     * 查询等待费用
     */
    @FormUrlEncoded
    @POST("order/waitFare.yueyue")
    Observable<WaitFare> getWaitFare(@Field("orderUuid") String orderUuid);
}
