/*
 * Keeps orders in an in-memory map keyed by uuid and a list of order uuids the driver has chosen
 * to ignore, behind the same OrderSource interface as the remote source. cacheOrder fills the map,
 * and both reqOrderDetail overloads read from it. ignoreList and ignoringOrder share the
 * mIgnoreList field: the first reloads it through mSP, and the second adds a uuid and writes the
 * whole list back through mSP.
 */
package com.syrelio.driver.data.order.local;

import android.text.TextUtils;

import com.cynemex.utils.SP;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class OrderLocalSource implements OrderSource {
    @Inject
    SP mSP;

    /**
     * Keyed by order uuid, so caching a second order with the same uuid replaces the first;
     * nothing in this class removes entries.
     */
    private Map<String, OrderEntity> mOrders = new HashMap<>();


    private static final String KEY_IGNORING_ORDER = "IGNORING_ORDER";
    /**
     * Stays null until ignoreList or ignoringOrder loads it; every ignoreList call replaces it
     * with a fresh read.
     */
    private List<String> mIgnoreList;

    @Inject
    public OrderLocalSource() {
    }

    @Override
    public void cacheOrder(OrderEntity order) {
        // Orders with a null or empty uuid are dropped without notice, so a later reqOrderDetail
        // cannot find them.
        if (order != null && !TextUtils.isEmpty(order.uuid)) {
            mOrders.put(order.uuid, order);
        }
    }

    @Override
    public Observable<String> reqUpdateFare(String orderUuid, double amount) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderUuid) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid) {
        // A uuid that was never cached makes mOrders.get return null, and that null goes straight
        // into Observable.just.
        return Observable.just(mOrders.get(orderUuid));
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean fromServer) {
        // With fromServer set the cached copy is not used at all, so a stale local order
        // cannot stand in for a fresh one.
        return fromServer ?
                Observable.empty() : Observable.just(mOrders.get(orderUuid));
    }

    @Override
    public Observable<String> reqGetOn(String orderUuid, double waitMile, String uploadText) {
        return null;
    }

    @Override
    public Observable<String> reqArrive(String orderUuid, double tripDistance, String destAddress, String destDetailAddress,
                                        String destCity, double destLng, double destLat, String uploadText) {
        return null;
    }

    @Override
    public Observable<String> reqCancelOrder(String orderUuid, String cancelMsg, String uploadText) {
        return null;
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGrab(String grabUuid) {
        return null;
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> receiveCash(String orderUuid, String uploadText) {
        return null;
    }

    @Override
    public Observable<WaitFare> waitFare(String orderId) {
        return null;
    }

    @Override
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        return null;
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return null;
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId, String spbillCreateIp) {
        return null;
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getAppointmentList() {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> getOrderPool(String areaCode) {
        return null;
    }

    @Override
    public Observable<String> reqPickUpPas(String orderUuid, String uploadText) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return null;
    }

    @Override
    public Observable<String> reqDepart(String orderUuid, String uploadText) {
        return null;
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String contents, String remark) {
        return null;
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderId) {
        return null;
    }

    @Override
    public Observable<List<String>> ignoreList() {
        // Rereads on every call instead of reusing the field, so a list that ignoringOrder has
        // just written is what comes back.
        mIgnoreList = mSP.getList(KEY_IGNORING_ORDER, String.class);
        // With nothing stored, the observable completes without emitting, so subscribers never
        // receive a null list.
        return mIgnoreList != null ?
                Observable.just(mIgnoreList) : Observable.empty();
    }

    @Override
    public Observable<String> confirmFare(String orderId, Integer highwayFare, Integer roadBridgeFare, Integer otherFare, String uploadText) {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return null;
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return null;
    }

    @Override
    public void ignoringOrder(String orderUuid) {
        // A null uuid is ignored, so it can never enter the stored list.
        if (orderUuid == null) {
            return;
        }
        // Loads lazily, only when ignoreList has not already filled the field.
        if (mIgnoreList == null) {
            mIgnoreList = mSP.getList(KEY_IGNORING_ORDER, String.class);
        }
        // Nothing stored yet, so the list starts empty and the first uuid becomes its only entry.
        if (mIgnoreList == null) {
            mIgnoreList = new ArrayList<>();
        }
        // A linear scan for duplicates; a uuid that is already present keeps its position, and the
        // method returns without writing.
        for (int i = 0; i < mIgnoreList.size(); i++) {
            if (mIgnoreList.get(i).equals(orderUuid)) {
                return;
            }
        }
        // Index 0 holds the newest uuid, which pushes older ones toward the end.
        mIgnoreList.add(0, orderUuid);
        // For example, a list of 50 grows to 51 after the insert, and remove(50) drops the last
        // and oldest entry to bring it back to 50.
        if (mIgnoreList.size() > 50) {
            // Keep at most 50 ignored orders, newest first
            mIgnoreList.remove(50);
        }
        // The full list is written back after each new uuid, so mSP holds the same contents as the
        // field.
        mSP.putList(KEY_IGNORING_ORDER, mIgnoreList);
    }


}
