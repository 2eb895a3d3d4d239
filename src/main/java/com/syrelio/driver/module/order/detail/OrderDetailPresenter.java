/*
 * Drives the order detail screen: it loads one order by uuid through OrderRepository, keeps the
 * result in order for the view's getters, and reacts to socket pushes that arrive through
 * EventBus. onCreate registers on the bus and looks up the city once, and onDestroy unregisters.
 * setOrderUuid is expected before any load, since every load and action sends that uuid. Every
 * order load goes through reloadOrder, which cancels the one still running, so only the newest
 * load reaches the view. Order loads and the two driver actions are held in BasePresenter's
 * compositeSubscription, and depart sends a location snapshot built from the last AMap fix.
 */
package com.syrelio.driver.module.order.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情. Errors are only toasted here: the view's hideLoading opens the cash dialog, so the
 * view-based error handlers of BasePresenter are not used.
 */
public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {

    private final OrderDetailContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final AMapManager aMapManager;
    private final DutyRepository dutyRepository;

    /**
     * Null until setOrderUuid is called; loads, actions and the push filter in onOrderEvent all
     * compare or send this value.
     */
    private String orderUuid;
    /**
     * The last order shown, null until the first load succeeds; the getters below check for null
     * and fall back instead of reading it.
     */
    private OrderVO order;
    /** The order load under way; a newer load replaces it, so one state is shown (and acted on) once. */
    private Subscription orderLoad;

    /**
     * Dagger passes the view from OrderDetailModule and the repositories and map manager from the
     * app graph.
     */
    @Inject
    public OrderDetailPresenter(OrderDetailContract.View view, OrderRepository orderRepository,
            UserRepository userRepository, AMapManager aMapManager, DutyRepository dutyRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
        this.dutyRepository = dutyRepository;
    }

    @Override
    public void onCreate() {
        // Registering is what lets onOrderEvent receive pushes; it has to be undone in onDestroy,
        // or the bus keeps holding this presenter.
        EventBus.getDefault().register(this);
        locateCity();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Back from a screen opened here (cancel, pay, fare): the order is read from the server again.
        if (!active) {
            reloadOrder(true);
        }
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void loadOrder() {
        reloadOrder(false);
    }

    @Override
    public void refreshOrder() {
        reloadOrder(true);
    }

    @Override
    public void reloadOrder(boolean fromServer) {
        // Removing a subscription from a CompositeSubscription also unsubscribes it, so a slower
        // earlier load can't overwrite the newer result; it must happen before orderLoad is
        // replaced.
        if (orderLoad != null) {
            compositeSubscription.remove(orderLoad);
        }
        // With fromServer false the cached order is read, with true the server is asked; the
        // entity is mapped to an OrderVO, stored and shown, and failures go to handleOrderError.
        orderLoad = orderRepository.reqOrderDetail(orderUuid, fromServer)
                .map(OrderVO::createFrom)
                .compose(RxUtil.<OrderVO>applySchedulers())
                .subscribe(this::showOrder, this::handleOrderError);
        compositeSubscription.add(orderLoad);
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    @Override
    public PassengerVO getPassenger() {
        return order == null ? null : order.passenger;
    }

    @Override
    public OrderCostEntity getPriceInfo() {
        // Only the total is known here; the fare detail screen fetches the items itself.
        OrderCostEntity entity = new OrderCostEntity();
        // With no order yet, the entity goes out with totalFare left at its default.
        if (order != null && order.totalFare != null) {
            entity.totalFare = order.totalFare;
        }
        return entity;
    }

    @Override
    public String getPassengerPhone() {
        if (order == null) {
            return "";
        }
        // actualPasMob is used when non-empty; a null or empty value falls back to
        // getPassengerPhone.
        return TextUtils.isEmpty(order.actualPasMob) ? order.getPassengerPhone() : order.getActualPasMob();
    }

    @Override
    public void remindPay() {
        // The loading indicator turns on at subscription and off after success and error alike;
        // the server's reply text is toasted as it is.
        compositeSubscription.add(orderRepository.rushFare(orderUuid)
                .compose(RxUtil.<String>applySchedulers())
                .doOnSubscribe(() -> view.setLoading(true))
                .doAfterTerminate(() -> view.setLoading(false))
                .subscribe(message -> view.showToast(message), this::handleError));
    }

    @Override
    public void depart() {
        // Fixed order status, business status and position type values are sent, with the position
        // read at the moment depart is called.
        String uploadText = buildLocationMessage(210, 1, "SJCF");
        // On success the server's message is dropped and the view opens the order.
        compositeSubscription.add(orderRepository.reqPickUpPas(orderUuid, uploadText)
                .compose(RxUtil.<String>applySchedulers())
                .doOnSubscribe(() -> view.setLoading(true))
                .doAfterTerminate(() -> view.setLoading(false))
                .subscribe(message -> view.openOrder(orderUuid), this::handleError));
    }

    private void showOrder(OrderVO vo) {
        order = vo;
        view.showOrder(vo);
    }

    private void handleOrderError(Throwable throwable) {
        // 20001: the order is no longer this driver's; the screen closes after the dialog.
        if (throwable instanceof RequestError && ((RequestError) throwable).getErrCode() == 20001) {
            view.showOrderInvalidDialog(throwable.getMessage());
        } else {
            handleError(throwable);
        }
    }

    private void handleError(Throwable throwable) {
        // The network_error string resource is handed to BasePresenter's showErrorResource
        // together with the throwable.
        showErrorResource(throwable, R.string.network_error);
    }

    /**
     * The city of the last location, for the help line. An empty name when it can't be found.
     */
    private void locateCity() {
        // Uses the last known fix rather than asking for a new one.
        LatLng latLng = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude());
        aMapManager.geocodeSearch(latLng)
                .compose(RxUtil.<RegeocodeAddress>applySchedulers())
                .subscribe(address -> view.setCity(address.getCity()), throwable -> view.setCity(""));
    }

    private String buildLocationMessage(int orderStatus, int bizStatus, String positionType) {
        AMapLocation location = aMapManager.getLastLocation();
        UploadLocationMessage msg = new UploadLocationMessage();
        // The appid comes from a string resource, so the view must still have a context when this
        // runs.
        msg.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        msg.setBizStatus(bizStatus);
        msg.setDriverType(userRepository.getDriverType());
        msg.setOrderStatus(orderStatus);
        msg.setOrderUuid(orderUuid);
        msg.setAreaCode(location.getAdCode());
        msg.setLat(location.getLatitude());
        msg.setLng(location.getLongitude());
        msg.setPositionType(positionType);
        // Distance is always sent as zero; locationUuid is the current time in milliseconds as
        // text, and the client and driver uuid are both the local driver uuid.
        msg.setDistance(0.0d);
        msg.setAngle(location.getBearing());
        msg.setSpeed(location.getSpeed());
        msg.setElevation(location.getAltitude());
        msg.setAccuracy(location.getAccuracy());
        msg.setCarLevelType(userRepository.getCarLevelType());
        msg.setClientUuid(userRepository.getLocalDriverUuid());
        msg.setDriverUuid(userRepository.getLocalDriverUuid());
        msg.setLocationUuid(System.currentTimeMillis() + "");
        msg.setType(MessageType.UPLOAD_LOCATION);
        // Serialised with fastjson into the text sent with the pick-up request.
        return JSON.toJSONString(msg);
    }

    /**
     * Pushes about this order: a passenger cancel asks before reloading, a reassignment closes the
     * screen, a payment or an operator's close reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Events carrying other data are ignored, and so are pushes for any other order.
        if (!(event.data instanceof SocketPushContent)) {
            return;
        }
        SocketPushContent push = (SocketPushContent) event.data;
        if (!TextUtils.equals(push.orderUuid, orderUuid)) {
            return;
        }
        // Event types other than these four have no effect.
        switch (event.type) {
            case 2002:
                view.showSocketPush(push);
                break;
            case 2003:
                // The cash dialog is closed first, then the order is read again from the server.
                view.dismissCashDialog();
                reloadOrder(true);
                break;
            case 2004:
                view.showPushUpdate(push);
                break;
            case 3004:
                reloadOrder(true);
                break;
        }
    }
}
