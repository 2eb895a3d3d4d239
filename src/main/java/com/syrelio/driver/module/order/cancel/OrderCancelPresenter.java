/*
 * Runs the order-cancel screen. On subscribe it loads the cancel reasons and a description for the
 * current order, turns the entities into view objects and passes them to the view. When a reason
 * is chosen, cancelOrder builds a location-upload JSON from the last AMap fix and sends it with
 * the reason to the order repository, then tells the view the order was cancelled. The order UUID
 * is shared state: setOrderUuid stores it, and the description load, the cancel request and the
 * location message all read it. Every Rx subscription goes into compositeSubscription from
 * BasePresenter.
 */
package com.syrelio.driver.module.order.cancel;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.CancelDesEntity;
import com.syrelio.driver.data.entity.CancelReasonEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.CancelDesVO;
import com.syrelio.driver.module.vo.CancelReasonVO;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import java.util.List;

import javax.inject.Inject;

public class OrderCancelPresenter extends BasePresenter implements
        OrderCancelContract.Presenter {

    private final OrderCancelContract.View view;
    private final UserRepository userRepository;
    private final OrderRepository orderRepository;
    private final AMapManager aMapManager;

    /**
     * Order being cancelled; null until setOrderUuid is called, and read by every request this
     * presenter makes.
     */
    private String orderUuid;

    @Inject
    public OrderCancelPresenter(OrderCancelContract.View view,
            UserRepository userRepository,
            OrderRepository orderRepository,
            AMapManager aMapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Both loads run only while the presenter is active. loadCancelDescription uses orderUuid, so
        // it is null here unless setOrderUuid ran before start.
        if (active) {
            loadCancelReasons();
            loadCancelDescription();
        }
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void cancelOrder(String reason) {
        // A null or empty reason stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择取消原因");
        } else {
            // The latitude and longitude come from getLastLocation, which is read twice here and
            // again in buildLocationJson. If there is no last fix, this throws a
            // NullPointerException before any request is made.
            LatLng latLng = new LatLng(aMapManager.getLastLocation().getLatitude(),
                    aMapManager.getLastLocation().getLongitude());
            // orderUuid must already be set by setOrderUuid, because it goes both into the request
            // and into the location message built here.
            String requestBody = buildLocationJson(3, latLng, "SJQX");
            // Loading is shown on subscribe, and the view hides it after success or error.
            // Failures go to handleGlobalError.
            compositeSubscription.add(
                    orderRepository.reqCancelOrder(orderUuid, reason, requestBody)
                            .compose(RxUtil.applySchedulers())
                            .doOnSubscribe(() -> showLoading())
                            .doAfterTerminate(() -> view.hideLoading())
                            .subscribe(value -> onCancelSuccess((String) value), value -> handleGlobalError((Throwable) value)));
        }
    }

    @Override
    public String getOrderUuid() {
        return this.orderUuid;
    }

    @Override
    public void loadCancelDescription() {
        // Errors here are only logged, so on failure the view never receives a description.
        compositeSubscription.add(orderRepository.cancelDescription(orderUuid)
                .map(des -> CancelDesVO.createFrom((CancelDesEntity) des))
                .compose(RxUtil.applySchedulers())
                .subscribe(value -> view.showDescription((CancelDesVO) value), value -> KLog.e((Throwable) value)));
    }

    @Override
    public void loadCancelReasons() {
        // Flattens the entity list, maps each item to a CancelReasonVO and gathers them again with
        // toList, so the view gets a single showReasons call. An empty source list gives an empty
        // list.
        compositeSubscription.add(userRepository.reqCancelMsg()
                .flatMapIterable(list -> list)
                .map(reason -> CancelReasonVO.createFrom((CancelReasonEntity) reason))
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> hideLoading())
                .doAfterTerminate(() -> view.hideLoading())
                .subscribe(value -> view.showReasons((List<CancelReasonVO>) value), value -> showCancelMsgError((Throwable) value)));
    }

    private void showCancelMsgError(Throwable throwable) {
        // Shows the network_error string through the base presenter helper, which also receives
        // userRepository.
        showErrorResourceOnViewWithRepository(throwable,
                R.string.network_error,
                view,
                userRepository);
    }

    /**
     * The view receives the stored orderUuid, not the value emitted by the cancel request.
     */
    final void onCancelSuccess(String orderUuid) {
        view.onOrderCancelled(this.orderUuid);
    }

    final void showLoading() {
        view.setLoading(true);
    }

    final void hideLoading() {
        view.setLoading(true);
    }

    // Serializes the driver's current location as an upload message sent along with the cancel request.
    private String buildLocationJson(int bizStatus, LatLng latLng, String positionType) {
        // Speed, bearing, altitude, accuracy and area code come from the last fix, while latitude
        // and longitude come from the caller's LatLng.
        AMapLocation aMapLocation = aMapManager.getLastLocation();
        UploadLocationMessage locationMessage = new UploadLocationMessage();
        // Casts the view to Activity to read the app key string. A view that is not an Activity
        // throws ClassCastException here.
        locationMessage.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        locationMessage.setBizStatus(bizStatus);
        locationMessage.setDriverType(userRepository.getDriverType());
        locationMessage.setOrderUuid(orderUuid);
        locationMessage.setAreaCode(aMapLocation.getAdCode());
        locationMessage.setLat(latLng.latitude);
        locationMessage.setLng(latLng.longitude);
        locationMessage.setPositionType(positionType);
        // Distance is always sent as 0.0 for this message.
        locationMessage.setDistance(0.0);
        locationMessage.setAngle(aMapLocation.getBearing());
        locationMessage.setSpeed(aMapLocation.getSpeed());
        locationMessage.setElevation(aMapLocation.getAltitude());
        locationMessage.setAccuracy(aMapLocation.getAccuracy());
        locationMessage.setCarLevelType(userRepository.getCarLevelType());
        // The local driver UUID fills both the client and the driver id.
        locationMessage.setClientUuid(userRepository.getLocalDriverUuid());
        locationMessage.setDriverUuid(userRepository.getLocalDriverUuid());
        // The location id is the current time in milliseconds written as a decimal string.
        locationMessage.setLocationUuid(System.currentTimeMillis() + "");
        locationMessage.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(locationMessage);
    }

    /**
     * Same handling as showCancelMsgError, applied to failures of the cancel request.
     */
    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable,
                R.string.network_error,
                view,
                userRepository);
    }

}
