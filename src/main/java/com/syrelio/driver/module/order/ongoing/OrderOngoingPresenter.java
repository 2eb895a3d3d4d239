/*
 * Runs the ongoing-trip screen: the slide action reports departure, boarding or arrival to the
 * order repository with a JSON location message, and each success advances the local subStatus and
 * refreshes the view. While the order is at status 300, map location events from the EventBus are
 * thinned into a trace list, and a 5-second handler loop sends that list to the trace client to
 * get a corrected distance. The total mileage is passedMileage + lostMileage + tracedMileage; it
 * is saved per order and sent out as socket events. startOrder must run before any of this: it
 * registers for events, starts the loop and restores mileage saved earlier, and destroy undoes the
 * registration and the loop. From the pickup arrival until boarding, a one-second timer polls the
 * waiting fare.
 */
package com.syrelio.driver.module.order.ongoing;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.LatLngPoint;
import com.syrelio.driver.data.entity.Mileage;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.entity.UploadOrderEntity;
import com.syrelio.driver.data.entity.WaitFare;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.AddressVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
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

public class OrderOngoingPresenter extends BasePresenter implements OrderOngoingContract.Presenter {

    /**
     * Delay between mileage refreshes and between trace queries; the trace list only grows in
     * between.
     */
    private static final int REFRESH_INTERVAL_MS = 5000;
    private final AMapManager mapManager;
    private final OrderRepository orderRepository;
    private final OrderOngoingContract.View view;
    private final UserRepository userRepository;
    private String orderUuid;
    private OrderVO order;

    @Inject
    public OrderOngoingPresenter(OrderOngoingContract.View view, AMapManager mapManager, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.mapManager = mapManager;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    private LBSTraceClient traceClient;
    private UploadOrderEntity uploadEntity;
    /**
     * The three mileage parts are in the same unit, since lostMileage and tracedMileage both
     * divide metres by 1000. passedMileage is the total saved by an earlier run, lostMileage is
     * the straight-line gap since that save, and tracedMileage is the distance corrected by the
     * trace client in this run.
     */
    private double passedMileage;
    private double tracedMileage;
    /**
     * Amount held back from the traced distance after a large jump; onFinished subtracts it from
     * every later result.
     */
    private double mileageOffset;
    private double lostMileage;
    /**
     * Last accepted point, used to drop points closer than 10 metres; it is updated in every
     * status, not only during the ride.
     */
    private LatLng lastTracePoint;
    private LatLng currentLatLng;

    /**
     * Kept apart from compositeSubscription so that boarding can stop the timer on its own.
     */
    private Subscription waitFareSubscription;

    /**
     * True between subscribe and unsubscribe; the 2002 push reloads details only while this holds.
     */
    private boolean resumed;

    /**
     * Every accepted point of the ride is kept, and each refresh sends the whole list to the trace
     * client.
     */
    private List<TraceLocation> traceLocations = new ArrayList<>();

    /**
     * Set while the trace client reports progress; the next refresh then replaces the client
     * instead of queueing a second query.
     */
    private boolean traceProcessing = false;

    @Override
    public void subscribe() {
        super.subscribe();
        resumed = true;
        // Passes the inverse of the base class's active flag as the repository's flag argument.
        loadOrderDetail(!active);
    }

    @Override
    public void setOrderUuid(String uuid) {
        orderUuid = uuid;
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {

    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        resumed = false;
    }

    @Override
    public void startOrder() {
        // Registration must come first, because the map, order and network events arrive only
        // through the @Subscribe methods below.
        EventBus.getDefault().register(this);
        traceClient = LBSTraceClient.getInstance(view.getContext());
        handler.postDelayed(periodicTask, REFRESH_INTERVAL_MS);

        // A saved Mileage means an earlier session of this order stored a total. Example: a saved
        // 3.0 and the current position 500 m in a straight line from the saved point give
        // lostMileage 0.5, so 3.5 is sent at once.
        Mileage mileage = userRepository.getMileage(orderUuid);
        if (mileage != null) {
            LatLng currentLatLng = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude());
            passedMileage = mileage.getMileage();
            lostMileage = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(mileage.getLatLngPoint().getLat(), mileage.getLatLngPoint().getLng())) / 1000.0d;
            uploadEntity = new UploadOrderEntity();
            uploadEntity.mileage = passedMileage + lostMileage;
            uploadEntity.currentPoint = currentLatLng;
            uploadEntity.uploadTime = mapManager.getLastLocation().getTime();
            uploadEntity.accuracy = mapManager.getLastLocation().getAccuracy();
            EventBus.getDefault().post(new SocketEvent(102, uploadEntity));
        }
    }

    @Override
    public void destroy() {
        // Stops the refresh loop before unregistering, so that no trace query starts after this
        // presenter stops receiving events.
        handler.removeCallbacks(periodicTask);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SocketEvent(103));
    }

    @Override
    public void loadRealtimeFare(String uuid) {
        compositeSubscription.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showFare, this::handleArriveError));
    }

    @Override
    public String getPassengerPhone() {
        // Returns an empty string instead of null when details have not loaded yet, and prefers
        // the actual passenger mobile over the booking passenger's phone.
        if (order == null) {
            return "";
        }

        if (!TextUtils.isEmpty(order.actualPasMob)) {
            return order.getActualPasMob();
        }

        return order.getPassengerPhone();
    }

    @Override
    public void onSlideAction() {
        if (order == null || order.subStatus == null) {
            view.showToast("订单状态异常");
            return;
        }
        // Each status sends its own request: 210 reports departure, 220 reports boarding, 300
        // reports arrival. Any other status just puts the slide view back.
        switch (order.subStatus) {
            case 210:
                reportDepart();
                break;
            case 220:
                reportGetOn();
                break;
            case 300:
                // The final total is written into the last upload entity. If no point was
                // recorded, uploadEntity is still null and is posted as it is.
                double realMileage = passedMileage + lostMileage + tracedMileage;
                if (uploadEntity != null) {
                    uploadEntity.mileage = realMileage;
                }
                EventBus.getDefault().post(new SocketEvent(104, uploadEntity));
                // The arrival is reported with the order's typeTime, which decides in
                // reportArrivalByType whether the address is geocoded first.
                updateCurrentLocation(order.typeTime);
                break;
            default:
                view.resetSlideView();
                break;
        }
    }

    @Override
    public AddressVO getDestination() {
        // Before boarding (210 and 220) the target is the pickup point, at 300 it is the
        // destination, and any other status gives null.
        AddressVO destination = null;
        if (order != null && order.subStatus != null) {
            switch (order.subStatus) {
                case 210:
                case 220:
                    destination = new AddressVO();
                    destination.setAddress(order.originAddress);
                    destination.setAddressDetail(order.originDetailAddress);
                    destination.setLat(order.originLat);
                    destination.setLng(order.originLng);
                    break;
                case 300:
                    destination = new AddressVO();
                    destination.setAddress(order.destAddress);
                    destination.setAddressDetail(order.destDetailAddress);
                    destination.setLat(order.destLat);
                    destination.setLng(order.destLng);
                    break;
            }
        }

        return destination;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        // Each event type carries a different payload in event.first, and it is cast only after a
        // null check; type 201 clears the route progress.
        switch (event.type) {
            case 201:
                view.showProgress(null, null);
                break;
            case 202:
                if (event.first != null) {
                    NaviInfo naviData = (NaviInfo) event.first;
                    view.showProgress(naviData.getPathRetainDistance(), naviData.getPathRetainTime());
                }

                break;
            case 203:
                if (event.first != null) {
                    onNaviLocation((AMapNaviLocation) event.first);
                }
                break;
            case 204:
                if (event.first != null) {
                    view.showAddress((AddressVO) event.first);
                }
                break;
            case 205:
                if (event.first != null) {
                    recordTracePoint((AMapLocation) event.first);
                }
                break;
        }
    }

    @Override
    public LatLng getCurrentLocation() {
        return userRepository.getLatLng();
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the
     * presenter.
     */
    private Handler handler = new Handler();

    /**
     * Seconds of waiting counted locally; each waiting-fare response resets it to the server's
     * value.
     */
    private int waitTime = 0;

    /**
     * Shared by the three push cases in onOrderEvent, so only the first matching push report is
     * spoken.
     */
    private boolean firstReport = true;

    private Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            // Removing any pending copy before posting again keeps exactly one loop running, even
            // if startOrder posted it again.
            handler.removeCallbacks(periodicTask);
            refreshMileage();
            handler.postDelayed(periodicTask, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Takes a fresh position from the map manager's last fix, because both arrival paths send
     * currentLatLng.
     */
    private void updateCurrentLocation(int arriveType) {
        currentLatLng = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude());
        reportArrivalByType(arriveType);
    }

    private void onNaviLocation(AMapNaviLocation event) {

    }

    private void recordTracePoint(AMapLocation location) {
        // A zero latitude or longitude is taken as no fix and dropped before it can move
        // lastTracePoint.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            return;
        }

        LatLng traceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // skip points closer than 10 metres to the last recorded one
        if (lastTracePoint != null && (int) AMapUtils.calculateLineDistance(traceLatLng, lastTracePoint) < 10) {
            return;
        }

        lastTracePoint = new LatLng(location.getLatitude(), location.getLongitude());

        // Points are only traced during the ride (status 300); earlier statuses update
        // lastTracePoint alone.
        if (order == null || order.subStatus != 300) {
            return;
        }

        TraceLocation traceLocation = new TraceLocation();

        traceLocation.setLatitude(location.getLatitude());
        traceLocation.setLongitude(location.getLongitude());
        traceLocation.setBearing(location.getBearing());
        traceLocation.setSpeed(location.getSpeed());
        traceLocation.setTime(System.currentTimeMillis());

        // A fresh upload entity replaces the old one at each point, so the mileage sent by
        // refreshMileage always comes with the newest position.
        UploadOrderEntity entity = new UploadOrderEntity();

        entity.currentPoint = new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude());
        entity.passengerUuid = order.getPassengerUuid();
        entity.mileage = passedMileage + lostMileage + tracedMileage;
        entity.uploadTime = traceLocation.getTime();
        entity.accuracy = location.getAccuracy();
        uploadEntity = entity;
        traceLocations.add(traceLocation);
    }

    private void refreshMileage() {
        // A query still in progress blocks the client, so the client is destroyed and a new
        // instance is taken before the next query.
        if (traceProcessing) {
            traceClient.destroy();
            traceClient = LBSTraceClient.getInstance(view.getContext());
        }

        // At least three points are needed before a query is sent.
        if (traceClient == null || traceLocations.size() <= 2) {
            return;
        }

        traceClient.stopTrace();
        traceClient.queryProcessedTrace(0, traceLocations, 1, new TraceListener() {
            @Override
            public void onRequestFailed(int i, String s) {
                traceProcessing = false;
            }

            @Override
            public void onTraceProcessing(int i, int i1, List<LatLng> list) {
                traceProcessing = true;
            }

            @Override
            public void onFinished(int i, List<LatLng> list, int i1, int i2) {
                traceProcessing = false;
                // The first non-zero result is taken as it is. After that, a result counts only
                // when it exceeds tracedMileage + mileageOffset, so the total never falls.
                if (tracedMileage == 0) {
                    tracedMileage = i1 / 1000.0d;
                } else if (i1 / 1000.0d > tracedMileage + mileageOffset) {
                    // A jump of more than 0.25 is cut to 0.15, and the rest goes into the offset.
                    // Example: traced 1.2, result 1.5 gives offset 0.15 and traced 1.35; a next
                    // result of 1.6 then gives 1.45.
                    if (i1 / 1000.0d - tracedMileage - mileageOffset > 0.25) {
                        mileageOffset = i1 / 1000.0d - tracedMileage - 0.15;
                    }
                    tracedMileage = i1 / 1000.0d - mileageOffset;
                }
                double realMileage = passedMileage + lostMileage + tracedMileage;
                Mileage mileage = new Mileage();
                mileage.setOrderUuid(orderUuid);
                mileage.setMileage(realMileage);
                // The snapshot is stored with the current position, so a later restart can work
                // out the gap from it in startOrder.
                mileage.setLatLngPoint(new LatLngPoint(userRepository.getLatLng().latitude, userRepository.getLatLng().longitude));
                userRepository.saveMileage(mileage);

                // The upload entity and the saved snapshot carry the same total, so the socket
                // value and a later restore agree.
                if (uploadEntity != null) {
                    uploadEntity.mileage = realMileage;
                }

                EventBus.getDefault().post(new SocketEvent(102, uploadEntity));

                KLog.d("已行驶总里程：" + realMileage + "\n上一次退出APP时的已行驶里程：" + passedMileage + "\nAPP退出后中间丢失的里程：" + lostMileage + "\n当前行驶的里程：" + tracedMileage);
            }
        });
    }

    private void reportArrivalByType(int arriveType) {
        // Arrival types 3 and 4 get a reverse-geocode lookup first, and the report goes out when
        // onAddressResolved runs. Other types report at once with null title, address and city.
        if (arriveType == 3 || arriveType == 4) {
            mapManager.geocodeSearch(currentLatLng).compose(RxUtil.<RegeocodeAddress>applySchedulers())
                    .subscribe(this::onAddressResolved, this::handleError);
        } else {
            reportArrival(passedMileage + lostMileage + tracedMileage, null, null, null, currentLatLng.longitude, currentLatLng.latitude);
        }
    }

    private void showFare(OrderCostEntity fare) {
        view.showTotalFare(fare.totalFare);
    }

    private void showWaitFare(WaitFare fare) {
        view.showTotalFare(fare.getWaitFare());
        waitTime = fare.getWaitTime();
    }

    private void showOrder(OrderVO value) {
        order = value;
        view.showOrder(order);
    }

    private void handleError(Throwable throwable) {
        showErrorResourceOnView(throwable, R.string.error, view);
    }

    /**
     * aLong is the interval tick, and waitTime the local counter. Example: tick 0 fetches, a reply
     * of 125 followed by local increments makes the next fetch come when the counter reaches 180.
     */
    private void onWaitFareTick(Long aLong) {
        // refresh the waiting fare on the first tick and once a minute after that
        if (aLong == 0 || waitTime % 60 == 0) {
            orderRepository.waitFare(orderUuid)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(this::showWaitFare, this::handleGetOnError);
        }
        // The counter grows after the check, so a server reply that lands between ticks sets the
        // base for the next check.
        waitTime++;
    }

    private void handleFailure(Throwable throwable) {
        view.resetSlideView();
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    private void onAddressResolved(RegeocodeAddress address) {
        // Uses the first POI of the reverse-geocode result, if any, as the arrival title.
        String title = address.getPois() == null || address.getPois().isEmpty() ? null : address.getPois().get(0).getTitle();
        reportArrival(passedMileage + lostMileage + tracedMileage, title, address.getFormatAddress(), address.getCity(), currentLatLng.longitude, currentLatLng.latitude);
    }

    private void handleRequestError(Throwable throwable) {
        view.resetSlideView();
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    private void reportArrival(double realMileage, String title, String address, String city, double longitude, double latitude) {
        // The location message takes its coordinates from the map manager's last fix, not from
        // currentLatLng.
        String message = buildLocationMessage(400, 3, new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude()), "CKXC");
        // The loading state is shown when the request starts and hidden when it ends. On success,
        // an event is posted and a prompt is spoken, and then the saved mileage is cleared and the
        // arrived screen is shown; an error puts the slide view back.
        compositeSubscription.add(orderRepository.reqArrive(orderUuid, realMileage, title, address, city, longitude, latitude, message)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onArriveReported)
                .doAfterTerminate(view::hideLoading)
                .doOnNext(this::onArrivedAtDestination)
                .subscribe(this::clearMileage, this::handleGlobalError));
    }

    private void reportDepart() {
        String message = buildLocationMessage(220, 1, new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude()), "SJDD");
        // A successful departure report speaks a prompt and starts the waiting-fare timer, and
        // then moves the local status to 220.
        compositeSubscription.add(orderRepository.reqDepart(orderUuid, message)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onDepartReported)
                .doAfterTerminate(view::hideLoading)
                .doOnNext(this::onArrivedAtPickup)
                .subscribe(this::onDriverArrived, this::handleRequestError));
    }

    private void reportGetOn() {
        String message = buildLocationMessage(300, 1, new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude()), "CKSC");
        // Boarding sends 0 as the mileage. On success, the waiting-fare timer stops before the
        // local status moves to 300, which starts the tracing in recordTracePoint.
        compositeSubscription.add(orderRepository.reqGetOn(orderUuid, 0d, message)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::onGetOnReported)
                .doAfterTerminate(view::hideLoading)
                .doOnNext(this::onPassengerConnected)
                .subscribe(this::onPassengerBoarded, this::handleFailure));
    }

    final void onGetOnReported() {
        view.setLoading(true);
    }

    private void onPassengerConnected(String event) {
        // The spoken greeting depends on the service type set in AppConfig; all three prompts stop
        // the waiting-fare timer.
        if (AppConfig.isTaxi()) {
            SpeechUtil.speakText(view.getContext(), "已接到乘客，服务过程请保持安静，并提醒前排乘客系好安全带。乘客您好，感谢使用出租车，我们将竭诚为您服务，有遇到任何问题，可拨打客服电话。");
        } else if (AppConfig.isSpecial()) {
            SpeechUtil.speakText(view.getContext(), "已接到乘客，服务过程请保持安静，并提醒前排乘客系好安全带。乘客您好，感谢使用专车，我们将竭诚为您服务，有遇到任何问题，可拨打客服电话。");
        } else {
            SpeechUtil.speakText(view.getContext(), "已接到乘客，服务过程请保持安静，并提醒前排乘客系好安全带。乘客您好，感谢使用快车，我们将竭诚为您服务，有遇到任何问题，可拨打客服电话。");
        }
        stopWaitFareTimer();
    }

    private void onPassengerBoarded(String event) {
        // The status is changed on the loaded order in place and is not reloaded from the server.
        order.subStatus = 300;
        view.showOrder(order);
    }

    private void handleGetOnError(Throwable error) {
        showErrorResourceOnView(error, R.string.network_error, view);
    }

    private void onDriverArrived(String event) {
        order.subStatus = 220;
        view.showOrder(order);
    }

    final void onArriveReported() {
        view.setLoading(true);
    }

    private void onArrivedAtDestination(String event) {
        // Posts the same socket event that destroy posts, before the arrival prompt is spoken.
        EventBus.getDefault().post(new SocketEvent(103));
        SpeechUtil.speakText(view.getContext(), "已到达目的地，请确认费用。");
    }

    final void onArrivedAtPickup(String event) {
        SpeechUtil.speakText(view.getContext(), "到达乘客上车地点，请耐心等待乘客上车");
        startWaitFareTimer();
    }

    final void onDepartReported() {
        view.setLoading(true);
    }

    private void handleGlobalError(Throwable throwable) {
        view.resetSlideView();
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    private void handleArriveError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    private void handleDetailError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            // Only this server error code opens the invalid-order dialog with the server's
            // message; every other failure shows the generic network error.
            if (((RequestError) throwable).getErrCode() == 20001) {
                view.showOrderInvalidDialog(throwable.getMessage());
            } else {
                showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
            }
        } else {
            showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        }
    }

    private void clearMileage(String event) {
        // The stored snapshot is removed once arrival succeeds, so a later startOrder for this
        // order restores nothing.
        userRepository.cleanMileage(orderUuid);
        view.showArrived(orderUuid);
    }

    private void startWaitFareTimer() {
        // Cancels any running timer first, so a reload at status 220 after the departure report
        // does not start a second one-second poller.
        stopWaitFareTimer();
        waitFareSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onWaitFareTick, throwable -> KLog.e((Throwable) throwable));
        compositeSubscription.add(waitFareSubscription);
    }

    private void stopWaitFareTimer() {
        // Called from boarding as well, where no timer may exist, so both null and
        // already-cancelled subscriptions are allowed.
        if (waitFareSubscription != null && !waitFareSubscription.isUnsubscribed()) {
            waitFareSubscription.unsubscribe();
        }
    }

    private void loadOrderDetail(boolean flag) {
        // Details are mapped to OrderVO on the background scheduler; the status side effects run
        // before the view receives the order.
        compositeSubscription.add(orderRepository.reqOrderDetail(orderUuid, flag)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnNext(this::handleOrderStatus)
                .subscribe(this::showOrder, this::handleDetailError));
    }

    private void handleOrderStatus(OrderVO value) {
        // Statuses 210 to 500 inclusive post the in-progress socket event with the order uuid, and
        // any other status posts the other variant without it.
        if (isOrderInProgress(value.subStatus)) {
            EventBus.getDefault().post(new SocketEvent(106, 1, orderUuid));
        } else {
            EventBus.getDefault().post(new SocketEvent(106, 3));
        }
        // Reopening the screen while waiting for the passenger restarts the waiting-fare polling.
        if (value.subStatus == 220) {
            startWaitFareTimer();
        }
    }

    private boolean isOrderInProgress(int status) {
        return 210 <= status && status <= 500;
    }

    private String buildLocationMessage(int orderStatus, int typeTime, LatLng latLng, String source) {
        final AMapLocation location = mapManager.getLastLocation();
        UploadLocationMessage msg = new UploadLocationMessage();
        msg.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        msg.setBizStatus(typeTime);
        msg.setDriverType(userRepository.getDriverType());
        msg.setOrderStatus(orderStatus);
        msg.setOrderUuid(orderUuid);
        msg.setAreaCode(location.getAdCode());
        // Position fields come from the argument, while area code, bearing, speed, altitude and
        // accuracy come from the last fix.
        msg.setLat(latLng.latitude);
        msg.setLng(latLng.longitude);
        msg.setPositionType(source);
        msg.setDistance(0.0d);
        msg.setAngle(location.getBearing());
        msg.setSpeed(location.getSpeed());
        msg.setElevation(location.getAltitude());
        msg.setAccuracy(location.getAccuracy());
        msg.setCarLevelType(userRepository.getCarLevelType());
        msg.setClientUuid(userRepository.getLocalDriverUuid());
        msg.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds, as a string, serves as the location uuid.
        msg.setLocationUuid(System.currentTimeMillis() + "");
        msg.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 5:
                // A fare is shown only when both payloads exist and the event is for this order.
                if (event.data != null && event.extra != null && ((String) event.data).equals(orderUuid)) {
                    double fare = (Double) event.extra;
                    view.showFare(fare);
                }
                break;
            case 2002:
                if (event.data != null) {
                    SocketPushContent pushContent = (SocketPushContent) event.data;
                    if (pushContent.data.orderUuid.equals(orderUuid)) {
                        // A status push triggers a reload only while the screen is resumed, so
                        // background pushes only affect the spoken report.
                        if (resumed) {
                            loadOrderDetail(true);
                        }

                        if (firstReport) {
                            SpeechUtil.speakText(view.getContext(), pushContent.data.report);
                            firstReport = false;
                        }
                    }
                }
                break;
            case 2004:
                if (event.data != null) {
                    SocketPushContent pushContent = (SocketPushContent) event.data;
                    if (pushContent.data.orderUuid.equals(orderUuid)) {
                        // When the push carries a non-empty top-level uuid, the presenter switches
                        // to that order and shows the push.
                        if (!TextUtils.isEmpty(pushContent.orderUuid)) {
                            setOrderUuid(pushContent.orderUuid);
                            view.showPushContent(pushContent);
                        }

                        if (firstReport) {
                            SpeechUtil.speakText(view.getContext(), pushContent.data.report);
                            firstReport = false;
                        }
                    }
                }
                break;
            case 3004:
                if (event.data != null) {
                    SocketPushContent pushContent = (SocketPushContent) event.data;
                    if (pushContent.data.orderUuid.equals(orderUuid)) {
                        if (!TextUtils.isEmpty(pushContent.orderUuid)) {
                            setOrderUuid(pushContent.orderUuid);
                            // Unlike 2002, this reload happens even when the screen is not
                            // resumed.
                            loadOrderDetail(true);
                        }

                        if (firstReport) {
                            SpeechUtil.speakText(view.getContext(), pushContent.data.report);
                            firstReport = false;
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 2:
                // Zeroing both values sends the next trace result through the first-result branch
                // of onFinished, so it is taken as it is.
                tracedMileage = 0.0d;
                mileageOffset = 0.0d;
                break;
        }
    }
}
