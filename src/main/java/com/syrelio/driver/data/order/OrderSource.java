/*
 * Declares the order operations of the driver app. cacheOrder, ignoringOrder and ignoreList work
 * on device state. The rest return rx Observables that OrderRepository answers from the server,
 * except reqOrderDetail, which tries the cache first there. cacheOrder and ignoringOrder are the
 * only methods that return nothing.
 */
package com.syrelio.driver.data.order;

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

import rx.Observable;

/**
 * Orders: the local cache and ignore list, and the server's order calls.
 */
public interface OrderSource {

    /**
     * Stores an order so that a later reqOrderDetail for its uuid can be answered from the device.
     */
    void cacheOrder(OrderEntity order);

    Observable<String> reqUpdateFare(String orderUuid, double amount);

    Observable<OrderCostEntity> reqFareItems(String orderUuid);

    Observable<OrderEntity> reqOrderDetail(String orderUuid);

    /**
     * In OrderRepository, the flag goes unchanged to both the cache lookup and the server call.
     */
    Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean fromServer);

    Observable<String> reqGetOn(String orderUuid, double waitMile, String uploadText);

    /**
     * The destination point is given as longitude, then latitude.
     */
    Observable<String> reqArrive(String orderUuid, double tripDistance, String destAddress, String destDetailAddress, String destCity, double destLng, double destLat, String uploadText);

    Observable<String> reqCancelOrder(String orderUuid, String cancelMsg, String uploadText);

    Observable<OrderHomeStatusEntity> reqHomeStatus();

    /**
     * Takes a grab uuid and emits the resulting order; OrderRepository does not cache it.
     */
    Observable<OrderEntity> reqGrab(String grabUuid);

    Observable<CancelDesEntity> cancelDescription(String orderUuid);

    Observable<String> receiveCash(String orderUuid, String uploadText);

    /**
     * Emits the waiting charge together with its duration in seconds.
     */
    Observable<WaitFare> waitFare(String orderUuid);

    Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode);

    Observable<String> payByAlipay(String orderId);

    Observable<WxpayInfo> payByWechat(String orderId, String spbillCreateIp);

    Observable<String> payByBalance(String orderId);

    Observable<OrderCostEntity> getRealtimeFare(String orderId);

    Observable<List<OrderSummaryEntity>> getAppointmentList();

    /**
     * Emits the server's pool list; OrderRepository does not remove ignored uuids from it.
     */
    Observable<List<OrderSummaryEntity>> getOrderPool(String areaCode);

    Observable<String> reqPickUpPas(String orderUuid, String uploadText);

    Observable<OrderCostEntity> orderFare(String orderId);

    Observable<String> reqDepart(String orderUuid, String uploadText);

    Observable<String> reqComplainOrder(String orderId, String contents, String remark);

    Observable<ComplainResultEntity> isComplain(String orderId);

    Observable<List<String>> ignoreList();

    /**
     * The fare parts are boxed Integers, so null can be passed for any of them.
     */
    Observable<String> confirmFare(String orderUuid, Integer highwayFare, Integer roadBridgeFare, Integer otherFare, String uploadText);

    Observable<List<OrderSummaryEntity>> reqOrderList(int page);

    Observable<String> rushFare(String orderId);

    /**
     * In OrderRepository, the uuid goes to the same local source that ignoreList reads.
     */
    void ignoringOrder(String orderUuid);
}
