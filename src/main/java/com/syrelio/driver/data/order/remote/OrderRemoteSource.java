/*
 * Forwards each order request to OrderApi and returns its Observable as it is. Trip-flow calls
 * such as detail, grab, get-on, arrive, depart, pick-up, status and order list pass getApiPath()
 * first. Fare, payment, cancel and complaint calls pass no path. cacheOrder and ignoringOrder do
 * nothing here, since caching and the ignore list live in OrderLocalSource.
 */
package com.syrelio.driver.data.order.remote;

import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.ComplainResultEntity;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.entity.OrderSummaryEntity;
import com.syrelio.driver.data.entity.WaitFare;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.data.order.OrderSource;
import com.syrelio.driver.data.user.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class OrderRemoteSource implements OrderSource {
    private OrderApi mOrderApi;
    private UserRepository mUserRepository;

    @Inject
    public OrderRemoteSource(OrderApi orderApi, UserRepository userRepository) {
        mOrderApi = orderApi;
        mUserRepository = userRepository;
    }

    // Driver type 2 uses the "specialOrder" API path, all others the default one
    private String getApiPath() {
        // The driver type is read from mUserRepository on every request rather than once at
        // construction, so a change in type affects the very next call; for example, type 2 gives
        // "specialOrder" and type 1 gives the empty string.
        return mUserRepository.getDriverType() == 2 ?
                "specialOrder" : "";
    }

    /**
     * There is nothing to cache on the remote side.
     */
    @Override
    public void cacheOrder(OrderEntity order) {
    }

    @Override
    public Observable<String> reqUpdateFare(String orderUuid, double amount) {
        return mOrderApi.updateFare(getApiPath(), orderUuid, amount);
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderUuid) {
        // Unlike reqUpdateFare, no path is passed, so this request is the same for every driver
        // type.
        return mOrderApi.getFareItems(orderUuid);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid) {
        return mOrderApi.getOrderInfo(getApiPath(), orderUuid);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean fromServer) {
        // The fromServer flag matters only to the local cache; the remote always fetches.
        return reqOrderDetail(orderUuid);
    }

    @Override
    public Observable<String> reqGetOn(String uuid, double waitMile, String uploadText) {
        return mOrderApi.getOn(getApiPath(), uuid, waitMile, uploadText);
    }

    @Override
    public Observable<String> reqArrive(String uuid, double tripDistance, String destAddress,
                                        String destDetailAddress, String destCity, double destLng, double destLat,
                                        String uploadText) {
        // Several of these arguments share a type (Strings, doubles), so an argument order that
        // differs from the OrderApi signature would still compile and send the wrong values.
        return mOrderApi.arriveAtDestination(getApiPath(), uuid, tripDistance, destAddress, destDetailAddress,
                destCity, destLng, destLat, uploadText);
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mOrderApi.getOrderStatus(getApiPath());
    }

    @Override
    public Observable<OrderEntity> reqGrab(String grabUuid) {
        return mOrderApi.grabOrder(getApiPath(), grabUuid);
    }

    @Override
    public Observable<String> reqCancelOrder(String uuid, String reason, String uploadText) {
        // No path here, so special and ordinary drivers cancel through the same request.
        return mOrderApi.cancelOrder(uuid, reason, uploadText);
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderUuid) {
        return mOrderApi.getCancelDescription(orderUuid);
    }

    @Override
    public Observable<String> receiveCash(String orderUuid, String uploadText) {
        return mOrderApi.receiveCash(orderUuid, uploadText);
    }

    @Override
    public Observable<WaitFare> waitFare(String orderUuid) {
        return mOrderApi.getWaitFare(orderUuid);
    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        // The interface name differs from the api call, which here fetches a fresh appointment
        // count for the area.
        return mOrderApi.getFreshAppointmentCount(areaCode);
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return mOrderApi.createAlipayTrade(orderId);
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId, String spbillCreateIp) {
        // spbillCreateIp is passed through unchanged; this class neither computes nor checks it.
        return mOrderApi.createWxpayTrade(orderId, spbillCreateIp);
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return mOrderApi.createBalanceTrade(orderId);
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return mOrderApi.getRealtimeFare(orderId);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return mOrderApi.getAppointmentList();
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String areaCode) {
        // Returns the detailed fresh-appointment list, the detail counterpart of the count that
        // canGrapOrders fetches.
        return mOrderApi.getFreshAppointmentDetail(areaCode);
    }

    @Override
    public Observable<String> reqPickUpPas(String orderUuid, String uploadText) {
        return mOrderApi.pickUpPassenger(getApiPath(), orderUuid, uploadText);
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return mOrderApi.getOrderFare(orderId);
    }

    @Override
    public Observable<String> reqDepart(String orderUuid, String uploadText) {
        return mOrderApi.depart(getApiPath(), orderUuid, uploadText);
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String contents, String remark) {
        return mOrderApi.addComplaint(orderId, contents, remark);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderId) {
        return mOrderApi.isComplain(orderId);
    }

    @Override
    public Observable<List<String>> ignoreList() {
        return null;
    }

    @Override
    public Observable<String> confirmFare(String orderUuid, Integer highwayFare, Integer roadBridgeFare, Integer otherFare, String uploadText) {
        // The boxed Integer fares are forwarded without unboxing, so a null fare does not throw at
        // this point.
        return mOrderApi.confirmFare(orderUuid, highwayFare, roadBridgeFare, otherFare, uploadText);
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        // The page number goes through untouched; the driver-type path decides which order list is
        // fetched.
        return mOrderApi.getOrderList(getApiPath(), page);
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return mOrderApi.rushFare(orderId);
    }

    /**
     * Ignored orders are tracked only by OrderLocalSource.
     */
    @Override
    public void ignoringOrder(String orderUuid) {

    }

}
