/*
 * Drives the price-check screen. On subscribe it fetches the order's fare into the view,
 * submitFare sends the three extra fees together with a JSON location message, and locateCity
 * reverse-geocodes the last known position to show the city. Every request and the location
 * message use the orderUuid set through setOrderUuid, so it has to be set before subscribe.
 * Requests run through RxUtil.io_main and report results to view callbacks, and failures go to
 * BasePresenter's error helpers. The view is cast to Activity for resources and speech, so it must
 * be an Activity.
 */
package com.syrelio.driver.module.order.price;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

import rx.functions.Action1;

public class PriceCheckPresenter extends BasePresenter implements PriceCheckContract.Presenter {

    private final PriceCheckContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final ConfigRepository configRepository;
    private final AMapManager locationManager;
    /**
     * Assigned in the constructor and then, as an injected field, assigned again by member
     * injection after construction, so the value in use is the later one.
     */
    @Inject
    AMapManager geocodeManager;
    /**
     * Null until setOrderUuid runs; requests made before then pass null on.
     */
    private String orderUuid;

    @Inject
    public PriceCheckPresenter(PriceCheckContract.View view, OrderRepository orderRepository, UserRepository userRepository,
                               ConfigRepository configRepository, AMapManager locationManager, AMapManager geocodeManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.geocodeManager = geocodeManager;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
        this.locationManager = locationManager;
    }

    /**
     * The fare is loaded each time subscribe runs, so an orderUuid has to be set before then.
     */
    @Override
    public void subscribe() {
        super.subscribe();
        loadFare();
    }

    @Override
    public void submitFare(Integer highSpeedFee, Integer parkingFee, Integer otherFee) {

        // Latitude and longitude come from locationManager here, while buildUploadMessage reads
        // the last location again for bearing, speed, altitude and accuracy.
        LatLng latLng = new LatLng(locationManager.getLastLocation().getLatitude(), locationManager.getLastLocation().getLongitude());

        // the current location message is sent along with the fare confirmation
        String uploadJson = buildUploadMessage(3, latLng, "SJQR");

        // The spoken confirmation runs in doOnNext, before the subscriber callback, so it plays
        // before onFareSubmitted.
        compositeSubscription.add(orderRepository.confirmFare(orderUuid, highSpeedFee, parkingFee, otherFee, uploadJson)
                .compose(RxUtil.<String>io_main())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Casts the view to Activity for the speech call; a view that is not an
                        // Activity fails here with a ClassCastException.
                        SpeechUtil.speakText(((Activity) view), "确认费用，已发送给乘客。乘客再见，欢迎再次乘坐！");
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String unused) {
                        view.onFareSubmitted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the error path calls hideLoading; on success the view is told
                        // through onFareSubmitted instead.
                        view.hideLoading();
                        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
                    }
                })
        );
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    /**
     * Uses whatever orderUuid is set at call time, and adds the request to compositeSubscription
     * alongside the presenter's other tracked requests.
     */
    @Override
    public void loadFare() {
        compositeSubscription.add(orderRepository.orderFare(orderUuid)
                .compose(RxUtil.<OrderCostEntity>io_main())
                .subscribe(new Action1<OrderCostEntity>() {
                    @Override
                    public void call(OrderCostEntity orderCostEntity) {
                        view.showFare(orderCostEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFareError(throwable);
                    }
                }));
    }

    @Override
    public String getPriceRules() {
        // Returned synchronously from the config repository.
        return configRepository.getPriceRules();
    }

    @Override
    public void locateCity() {
        // Uses geocodeManager rather than locationManager for both the position and the
        // reverse-geocode call.
        LatLng latLng = new LatLng(geocodeManager.getLastLocation().getLatitude(), geocodeManager.getLastLocation().getLongitude());
        geocodeManager.geocodeSearch(latLng)
                .compose(RxUtil.<RegeocodeAddress>io_main())
                .subscribe(new Action1<RegeocodeAddress>() {
                    @Override
                    public void call(RegeocodeAddress regeocodeAddress) {
                        showCity(regeocodeAddress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLocateError(throwable);
                    }
                });
    }

    private void showCity(RegeocodeAddress regeocodeAddress) {
        // Only the city part of the reverse-geocoded address reaches the view.
        view.showCity(regeocodeAddress.getCity());
    }

    private void handleLocateError(Throwable throwable) {
        // Locate failures show the generic error string, while fare failures use network_error and
        // also pass userRepository.
        showErrorResourceOnView(throwable, R.string.error, view);
    }

    private void handleFareError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * Builds the location message from the given coordinates, plus bearing, speed, altitude,
     * accuracy and area code taken from a fresh getLastLocation call, the order, and driver data
     * from userRepository. It then serializes the message with fastjson.
     */
    private String buildUploadMessage(int bizStatus, LatLng latLng, String poistionType) {
        AMapLocation aMapLocation = locationManager.getLastLocation();
        UploadLocationMessage message = new UploadLocationMessage();
        message.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        message.setBizStatus(bizStatus);
        message.setDriverType(userRepository.getDriverType());
        message.setOrderUuid(orderUuid);
        message.setAreaCode(aMapLocation.getAdCode());
        message.setLat(latLng.latitude);
        message.setLng(latLng.longitude);
        message.setPositionType(poistionType);
        // Distance is always sent as 0.0, and the driver's local uuid fills both clientUuid and
        // driverUuid.
        message.setDistance(0.0);
        message.setAngle(aMapLocation.getBearing());
        message.setSpeed(aMapLocation.getSpeed());
        message.setElevation(aMapLocation.getAltitude());
        message.setAccuracy(aMapLocation.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        // The location id is the current time in milliseconds as a string, so two messages built
        // in the same millisecond get the same id.
        message.setLocationUuid(String.valueOf(System.currentTimeMillis()));
        message.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(message);
    }
}
