/*
 * Runs a driver's on-duty and off-duty reporting and the showing of order popups for that screen,
 * with results passed to DutyContract.View. goOnDuty speaks a prompt and starts a 4-second timer,
 * after which uploadDutyOn sends the position; goOffDuty sends the position at once; both build
 * their payload with getLocationJson. Order pushes reach onOrderEvent through EventBus, so
 * registerEventBus must be called before any arrive. A push either opens a popup through
 * openOrderPopup or waits in pendingPushes while dispatchReady is false. subscribe later shows one
 * waiting push per call, and the onDuty and orderPushAllowed flags gate which pushes are handled.
 */
package com.syrelio.driver.module.main.duty;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class DutyPresenter extends BasePresenter implements
        DutyContract.Presenter {

    private final AMapManager mapManager;
    /**
     * Two-second timer started by subscribe that drives processNextPush; unsubscribe cancels it if
     * it is still pending.
     */
    private Subscription startDelayTimer;
    /**
     * Four-second timer from goOnDuty; network event 7 cancels it. It is not added to
     * compositeSubscription.
     */
    private Subscription acceptTimer;
    private LatLng lastLocation;
    /**
     * True between subscribe and unsubscribe; read by isScreenActive.
     */
    private boolean foreground = false;
    /**
     * Set to false when openOrderPopup starts a request, and back to true when that request shows no
     * popup or when processNextPush finds the queue empty. While it is false, incoming pushes are
     * queued instead of shown.
     */
    private boolean dispatchReady = true;
    /**
     * Set only by order event type 2. It decides whether subscribe starts the queue timer and
     * whether type 2000 pushes are handled.
     */
    private boolean orderPushAllowed = true;
    /**
     * Set by the on-duty, off-duty and status callbacks. Pushes of type 2000 and the queue
     * removals by order uuid only act while it is true.
     */
    private boolean onDuty = true;
    /**
     * Pushes waiting for a popup. New entries are inserted at index 0, so processNextPush shows
     * the newest first.
     */
    private List<SocketData> pendingPushes = new ArrayList<>();
    private DutyContract.View view;
    private DutyRepository dutyRepository;
    private OrderRepository orderRepository;
    private UserRepository userRepository;

    @Inject
    public DutyPresenter(DutyContract.View view, DutyRepository dutyRepository, OrderRepository orderRepository, UserRepository userRepository, AMapManager mapManager) {
        this.view = view;
        this.dutyRepository = dutyRepository;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.mapManager = mapManager;

    }

    /**
     * BizStatus and positionType come from the caller: 3 with "SJSB" for going on duty, 4 with
     * "SJXB" for going off duty. The area code comes from mapManager's last location, not from
     * latLng.
     */
    private String getLocationJson(int BizStatus, LatLng latLng, String positionType) {
        UploadLocationMessage locationMessage = new UploadLocationMessage();
        locationMessage.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        locationMessage.setBizStatus(BizStatus);
        locationMessage.setAreaCode(mapManager.getLastLocation().getAdCode());
        locationMessage.setDriverType(userRepository.getDriverType());
        locationMessage.setLat(latLng.latitude);
        locationMessage.setLng(latLng.longitude);
        locationMessage.setPositionType(positionType);
        locationMessage.setDistance(0.0);
        locationMessage.setCarLevelType(userRepository.getCarLevelType());
        locationMessage.setClientUuid(userRepository.getLocalDriverUuid());
        locationMessage.setDriverUuid(userRepository.getLocalDriverUuid());
        // Uses the current time in milliseconds as a string, so two messages built in the same
        // millisecond share this value.
        locationMessage.setLocationUuid("" + System.currentTimeMillis());
        locationMessage.setType(MessageType.UPLOAD_LOCATION);
        String locationStr = JSON.toJSONString(locationMessage);
        return locationStr;
    }

    /**
     * Only a downgradeDispatch of "2" fetches the order detail. Any other value takes the other
     * branch, so showOrderPopup runs only when the value is "2".
     */
    private Observable fetchOrderDetail(String orderUuid, String downgradeDispatch) {
        // The empty branch completes without emitting, so the subscriber in openOrderPopup
        // receives no item.
        return "2".equals(downgradeDispatch) ?
                orderRepository.reqOrderDetail(orderUuid, true).compose(RxUtil.applySchedulers()) :
                Observable.empty().doOnCompleted(() -> dispatchReady = true);
    }

    private void handlePushedOrder(SocketPushContent socketPushContent) {
        // While a popup request is in flight, the push is queued at the front rather than dropped.
        if (dispatchReady) {
            openOrderPopup(socketPushContent.orderUuid, false);
        } else {
            pendingPushes.add(0, socketPushContent.data);
        }
    }

    private void onStartDutyTimer(Long times) {
        uploadDutyOn();
    }

    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable,
                R.string.network_error, view, userRepository);
    }

    // Yields null for an order on the ignore list, true otherwise
    static Boolean isOrderNotIgnored(SocketPushContent socketPushContent, List<String> orders) {
        // Compares each ignored id with the push's orderUuid. An empty list gives true; a match
        // gives null rather than false.
        for (String id : orders) {
            if (id.equals(socketPushContent.orderUuid)) {
                return null;
            }
        }
        return true;
    }

    private void showOrderPopup(boolean showAlert, OrderEntity orderEntity) {
        view.showOrderPopup(orderEntity.uuid, showAlert);
    }

    private void processNextPush(Long x) {
        if (!pendingPushes.isEmpty()) {
            // Takes the newest queued push and shows it without the duty-status check that
            // openOrderPopup makes. dispatchReady stays false.
            view.showOrderPopup(pendingPushes.get(0).orderUuid, false);
            pendingPushes.remove(0);
        } else {
            // Once the queue is empty, pushes are shown directly again.
            dispatchReady = true;
        }
    }

    private void onDutyStartError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable,
                R.string.network_error, view, userRepository);
        // A failed on-duty request leaves the view in the stopped state.
        view.onDutyStopped();

    }

    private void onOffDutySuccess(String offDuty) {
        // Runs after postOffDutyEvent, because doOnNext fires before the subscriber.
        onDuty = false;
        view.onDutyStopped();
    }

    private void onDutyOnError(Throwable throwable) {
        // Called only if the acceptance timer itself fails, not if the on-duty request fails.
        view.onDutyStopped();
        showToast("出车失败，请稍后再试");
    }

    static void postOffDutyEvent(String str) {
        // The argument is ignored; each successful off-duty response posts the same event.
        EventBus.getDefault().post(new SocketEvent(108, 4, "SJXB"));
    }

    void onDutyStartSuccess(String str) {
        onDuty = true;
        view.onDutyStarted();
    }

    void onDutyOnReported() {
        KLog.e("------------bbbbb---------");
        // Runs when goOnDuty subscribes its timer, so this event and the connecting state come
        // about four seconds before the location upload.
        EventBus.getDefault().post(new SocketEvent(108, 3, "SJSB"));
        view.showConnecting();
    }

    void onDutyStatusChanged(String s) {
        // Only "2" counts as on duty; any other value, null included, switches the view to stopped
        // and posts false.
        if ("2".equals(s)) {
            onDuty = true;
            view.onDutyStarted();
            EventBus.getDefault().post(new SocketEvent(105, true));
        } else {
            onDuty = false;
            view.onDutyStopped();
            EventBus.getDefault().post(new SocketEvent(105, false));

        }
    }

    /**
     * Reports the current position as an on-duty location. It runs either when the 4-second timer
     * from goOnDuty fires or directly on network event 7.
     */
    private void uploadDutyOn() {
        KLog.e("------------aaaaa---------");
        // Reads mapManager's last location twice and caches it, so goOffDuty and this upload both
        // overwrite lastLocation.
        lastLocation = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation()
                .getLongitude());
        String locationStr = getLocationJson(3, lastLocation, "SJSB");
        // reqOnDuty takes longitude before latitude, and the same point is also embedded in
        // locationStr.
        Subscription subscription = dutyRepository.reqOnDuty(lastLocation.longitude, lastLocation.latitude, locationStr)
                .compose(RxUtil.applySchedulers()).subscribe(this::onDutyStartSuccess, this::onDutyStartError);
        compositeSubscription.add(subscription);
    }

    private boolean isScreenActive() {
        // True while the presenter is subscribed, or when ScreenUtil reports the app in the
        // background.
        return foreground || ScreenUtil.isAppInBackground(view.getContext());
    }

    @Override
    public void subscribe() {
        super.subscribe();
        foreground = true;
        // Each subscribe shows at most one queued push, after a two-second delay.
        if (orderPushAllowed) {
            startDelayTimer = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(this::processNextPush, KLog::e);
        }
    }

    @Override
    public void openOrderPopup(String orderUuid, boolean showAlert) {
        // When this returns early, dispatchReady is left unchanged, so a push arriving later is
        // not forced into the queue.
        if (!isScreenActive()) {
            return;
        }
        // Cleared before the request so that pushes arriving meanwhile go to pendingPushes.
        dispatchReady = false;
        // reqDutyStatus(false) here differs from the true used by requestDutyStatus. Its item is
        // cast to String and decides in fetchOrderDetail whether a detail request follows.
        Subscription subscribe = dutyRepository.reqDutyStatus(false)
                .compose(RxUtil.applySchedulers())
                .flatMap(downgradeDispatch -> fetchOrderDetail(orderUuid, (String) downgradeDispatch))
                .doOnError(e -> dispatchReady = true)
                .subscribe(orderEntity -> showOrderPopup(showAlert, (OrderEntity) orderEntity), KLog::e);
        compositeSubscription.add(subscribe);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        foreground = false;
        // Prevents processNextPush from running after the screen has left the foreground.
        if (startDelayTimer != null && !startDelayTimer.isUnsubscribed()) {
            startDelayTimer.unsubscribe();
        }
    }

    @Override
    public void requestDutyStatus() {
        // Results go to onDutyStatusChanged; errors are only logged.
        Subscription subscribe = dutyRepository.reqDutyStatus(true)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onDutyStatusChanged, KLog::e);
        compositeSubscription.add(subscribe);
    }

    @Override
    public void goOnDuty() {
        SpeechUtil.speakText(view.getContext(), "开始接单");
        // doOnSubscribe sits before subscribe, so onDutyOnReported runs as goOnDuty runs, and
        // onStartDutyTimer runs only if the timer is not cancelled.
        acceptTimer = Observable.timer(4, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onDutyOnReported)
                .subscribe(this::onStartDutyTimer, this::onDutyOnError);
    }

    @Override
    public void goOffDuty() {
        SpeechUtil.speakText(view.getContext(), "停止接单");
        lastLocation = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation()
                .getLongitude());
        String positionType = "SJXB";
        String locationStr = getLocationJson(4, lastLocation, positionType);
        // Off duty reports at once with no timer, using BizStatus 4.
        Subscription subscribe = dutyRepository.reqOffDuty(lastLocation.longitude, lastLocation.latitude, locationStr)
                .compose(RxUtil.applySchedulers())
                .doOnNext(DutyPresenter::postOffDutyEvent)
                .subscribe(this::onOffDutySuccess, this::handleGlobalError);
        compositeSubscription.add(subscribe);
    }

    public void registerEventBus() {
        // Needed for onNetworkEvent and onOrderEvent to receive anything; it must be paired with
        // unregisterEventBus.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络状态改变的监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent networkEvent) {
        // Types 1 to 6 come in pairs that set network, GPS and socket readiness on or off. Unknown
        // types are ignored.
        switch (networkEvent.type) {
            case 1:
                view.setNetworkReady(true);
                break;
            case 2:
                view.setNetworkReady(false);
                break;
            case 3:
                view.setGpsReady(true);
                break;
            case 4:
                view.setGpsReady(false);
                break;
            case 5:
                view.setSocketReady(true);
                break;
            case 6:
                view.setSocketReady(false);
                break;
            case 7:
                //当前位置上传服务器
                if(acceptTimer != null && !acceptTimer.isUnsubscribed()){
                    // Cancels the pending timer so its upload does not also run.
                    acceptTimer.unsubscribe();
                }
                // Runs whether or not a timer was pending, so each type 7 event sends an on-duty
                // request.
                uploadDutyOn();
                break;
            default:
        }
    }

    /**
     * 订单变化的监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 2:
                if (event.data != null) {//type为2
                    // event.data must be a Boolean here; a null value leaves the flag as it was.
                    orderPushAllowed = (Boolean) event.data;
                }
                break;
            case 1013:
            case 2002:
            case 3004:
            case 3006:
                // These types remove queued pushes whose orderUuid matches the event's, and only
                // while on duty.
                if (event.data != null && onDuty) {
                    SocketPushContent socketPushContent = (SocketPushContent) event.data;
                    List<SocketData> notifyDataList = pendingPushes;
                    for (int i = 0; i < notifyDataList.size(); i++) {
                        if (socketPushContent.orderUuid.equals(notifyDataList.get(i).orderUuid)) {
                            pendingPushes.remove(i);
                        }
                    }
                }
                break;
            case 2000:
                if (event.data != null && orderPushAllowed && onDuty) {
                    SocketPushContent socketPushContent = (SocketPushContent) event.data;
                    // The ignore list is only logged in onNext. handlePushedOrder runs from the
                    // completion callback, so it runs only when this stream completes without
                    // error.
                    orderRepository.ignoreList().filter(ignored -> isOrderNotIgnored(socketPushContent, ignored))
                            .compose(RxUtil.applySchedulers())
                            .subscribe(KLog::e, KLog::e, () -> handlePushedOrder(socketPushContent));
                }
                break;
            case 2001:
            case 2005:
                // These types open a popup with an alert whatever the values of onDuty and
                // orderPushAllowed, then post two socket events carrying the order uuid.
                if (event.data != null) {
                    SocketPushContent sck = (SocketPushContent) event.data;
                    openOrderPopup(sck.orderUuid, true);
                    EventBus.getDefault().post(new SocketEvent(108, 2, "DDPD", sck.orderUuid));
                    EventBus.getDefault().post(new SocketEvent(108, 1, "SJCF", sck.orderUuid));
                }
                break;
            case 4000:
                // Here event.data is a bare uuid String rather than a SocketPushContent.
                if (event.data != null && onDuty) {
                    String uuid = (String) event.data;
                    List<SocketData> notifyDataList = pendingPushes;
                    for (int i = 0; i < notifyDataList.size(); i++) {
                        if (uuid.equals(notifyDataList.get(i).orderUuid)) {
                            pendingPushes.remove(i);
                        }
                    }
                }
                break;
        }
    }
}
