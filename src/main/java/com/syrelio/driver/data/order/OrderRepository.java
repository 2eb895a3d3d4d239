/*
 * Implements OrderSource by passing each call to one of two injected sources: the local one for
 * the order cache and the ignore list, the remote one for all server calls. Only the two
 * reqOrderDetail overloads use both: they read the cache first and write server answers back into
 * it. Remote Observables are returned unchanged, so threading, errors and retries are whatever the
 * remote source gives.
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
import com.syrelio.driver.data.order.local.OrderLocalSource;
import com.syrelio.driver.data.order.remote.OrderRemoteSource;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Orders: the ignore list and the order cache are local, every other call goes to the server. Not
 * scoped, so each get makes a new repository with its own cache.
 */
public class OrderRepository implements OrderSource {
    private OrderLocalSource mLocalSource;
    private OrderRemoteSource mRemoteSource;

    @Inject
    public OrderRepository(OrderLocalSource localSource, OrderRemoteSource remoteSource) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
    }

    /**
     * Writes through the local source that reqOrderDetail reads first, so a later detail call for
     * this order can be answered without the server.
     */
    @Override
    public void cacheOrder(OrderEntity order) {
        mLocalSource.cacheOrder(order);
    }

    @Override
    public Observable<String> reqUpdateFare(String orderUuid, double amount) {
        return mRemoteSource.reqUpdateFare(orderUuid, amount);
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderUuid) {
        return mRemoteSource.reqFareItems(orderUuid);
    }

    /**
     * The filter turns a null from the cache into no item, so a cache that emits null and one that
     * completes empty both fall back to the server. A non-null cached order ends the lookup,
     * however old it is. An error from the local source is passed on with no fallback.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid) {
        // The cached order answers first; without one the server is asked and its answer cached.
        return mLocalSource.reqOrderDetail(orderUuid)
                .filter(order -> order != null)
                .switchIfEmpty(mRemoteSource.reqOrderDetail(orderUuid).doOnNext(mLocalSource::cacheOrder));
    }

    /**
     * fromServer goes unchanged to both the cache lookup and the server call. The fallback still
     * happens only when the local source emits no non-null order, whatever the flag says.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean fromServer) {
        // The cached order answers first; without one the server is asked and its answer cached.
        return mLocalSource.reqOrderDetail(orderUuid, fromServer)
                .filter(order -> order != null)
                .switchIfEmpty(mRemoteSource.reqOrderDetail(orderUuid, fromServer).doOnNext(mLocalSource::cacheOrder));
    }

    /**
     * This call and the other state-changing calls below, such as arrive, cancel, pick-up, depart
     * and fare confirmation, go only to the server. They leave the order cache as it is, so
     * reqOrderDetail can still answer with the earlier cached copy.
     */
    @Override
    public Observable<String> reqGetOn(String orderUuid, double waitMile, String uploadText) {
        return mRemoteSource.reqGetOn(orderUuid, waitMile, uploadText);
    }

    /**
     * Arguments reach the server call in the same order; the destination point is given as
     * longitude first, then latitude.
     */
    @Override
    public Observable<String> reqArrive(String orderUuid, double tripDistance, String destAddress, String destDetailAddress, String destCity, double destLng, double destLat, String uploadText) {
        return mRemoteSource.reqArrive(orderUuid, tripDistance, destAddress, destDetailAddress, destCity, destLng, destLat, uploadText);
    }

    @Override
    public Observable<String> reqCancelOrder(String orderUuid, String cancelMsg, String uploadText) {
        return mRemoteSource.reqCancelOrder(orderUuid, cancelMsg, uploadText);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mRemoteSource.reqHomeStatus();
    }

    /**
     * The grabbed order comes from the server and is not cached. Passing it to cacheOrder lets
     * reqOrderDetail serve it locally.
     */
    @Override
    public Observable<OrderEntity> reqGrab(String grabUuid) {
        return mRemoteSource.reqGrab(grabUuid);
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderUuid) {
        return mRemoteSource.cancelDescription(orderUuid);
    }

    @Override
    public Observable<String> receiveCash(String orderUuid, String uploadText) {
        return mRemoteSource.receiveCash(orderUuid, uploadText);
    }

    @Override
    public Observable<WaitFare> waitFare(String orderUuid) {
        return mRemoteSource.waitFare(orderUuid);
    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        return mRemoteSource.canGrapOrders(areaCode);
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return mRemoteSource.payByAlipay(orderId);
    }

    /**
     * Emits the server-built WeChat Pay parameters; unlike the Alipay and balance calls, it also
     * sends spbillCreateIp.
     */
    @Override
    public Observable<WxpayInfo> payByWechat(String orderId, String spbillCreateIp) {
        return mRemoteSource.payByWechat(orderId, spbillCreateIp);
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return mRemoteSource.payByBalance(orderId);
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return mRemoteSource.getRealtimeFare(orderId);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return mRemoteSource.getAppointmentList();
    }

    /**
     * Server data only: the local ignore list is not applied, so a caller that hides ignored
     * orders must combine this with ignoreList.
     */
    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String areaCode) {
        return mRemoteSource.getOrderPool(areaCode);
    }

    @Override
    public Observable<String> reqPickUpPas(String orderUuid, String uploadText) {
        return mRemoteSource.reqPickUpPas(orderUuid, uploadText);
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return mRemoteSource.orderFare(orderId);
    }

    @Override
    public Observable<String> reqDepart(String orderUuid, String uploadText) {
        return mRemoteSource.reqDepart(orderUuid, uploadText);
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String contents, String remark) {
        return mRemoteSource.reqComplainOrder(orderId, contents, remark);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderId) {
        return mRemoteSource.isComplain(orderId);
    }

    /**
     * Read from the local source alone, the same source that ignoringOrder writes to.
     */
    @Override
    public Observable<List<String>> ignoreList() {
        return mLocalSource.ignoreList();
    }

    /**
     * The three fare parts are boxed and passed on as they are, so a null part reaches the remote
     * source as null.
     */
    @Override
    public Observable<String> confirmFare(String orderUuid, Integer highwayFare, Integer roadBridgeFare, Integer otherFare, String uploadText) {
        return mRemoteSource.confirmFare(orderUuid, highwayFare, roadBridgeFare, otherFare, uploadText);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return mRemoteSource.reqOrderList(page);
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return mRemoteSource.rushFare(orderId);
    }

    /**
     * Records the uuid on the device only; the server is not told.
     */
    @Override
    public void ignoringOrder(String orderUuid) {
        mLocalSource.ignoringOrder(orderUuid);
    }
}
