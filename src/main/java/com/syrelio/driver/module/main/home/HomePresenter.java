/*
 * Acts as the presenter for the driver home screen. It fetches data from the order and user
 * repositories and passes the results to the HomeContract.View. While subscribed, it reloads the
 * work info once a minute. It also reacts to EventBus message, network and order events by reading
 * text aloud, showing notices or reloading lists. Three fields carry shared state: page tracks
 * message paging, active2 gates speech and notices while the screen is subscribed, and
 * speechPlayed limits automatic speech on message load to once. subscribe and unsubscribe must be
 * called in pairs, as must registerEventBus and unregisterEventBus, and refreshMessages sets up
 * the page counter that loadMoreMessages uses.
 */
package com.syrelio.driver.module.main.home;

import android.os.Handler;
import android.support.v4.app.Fragment;

import com.cynemex.utils.RxUtil;
import com.cynemex.view.xrecyclerview.LinearLoading;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.util.SpeechUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Notification;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    private HomeContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private final AMapManager aMapManager;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * refreshRunnable runs on that thread and the presenter must be created on a Looper thread
     * such as the main thread.
     */
    private Handler handler = new Handler();
    private static final int REFRESH_INTERVAL_MS = 60000;


    /**
     * Holds the next message page that loadMoreMessages requests; for example, after a refresh it
     * is 2, and a successful load of page 2 moves it to 3.
     */
    private int page = 1;
    private LinearLoading loadingView;
    /**
     * True only between subscribe and unsubscribe; while false, pushed events still reload data
     * but speak nothing and show no notices.
     */
    private boolean active2 = false;
    /**
     * Set once in onMessagesLoaded and never cleared here, so the first loaded message is
     * considered for speech at most once per presenter instance.
     */
    private boolean speechPlayed = false;

    /**
     * Only stores the injected collaborators; no loading starts until subscribe is called.
     */
    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository,
                         UserRepository userRepository, AMapManager aMapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    private void showGrapOrderCount(CanGrapOrdersEntity canGrapOrdersEntity) {
        view.setOrderPoolCount(canGrapOrdersEntity.getOrderCount());
    }

    /**
     * Ongoing orders open the order detail, all others the ongoing-order screen, both keyed by the
     * order uuid.
     */
    private void showOrder(OrderEntity order) {
        if (order.isOrderOngoing()) {
            view.openOrderDetail(order.uuid);
        } else {
            view.openOrderOngoing(order.uuid);
        }
    }

    private void showHomeStatus(OrderHomeStatusEntity status) {
        view.showOrderHomeStatus(status);
    }

    private void showHomePage(final HomePageVO homePage) {
        view.showHomePage(homePage);
    }

    /**
     * Besides the error message, the appointment list is asked for again, so a failed detail load
     * leaves no stale appointment.
     */
    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        view.reloadAppointments();
    }

    /**
     * doOnEach calls this for onNext, onError and onCompleted alike, so the loading flag set by
     * loadHomeStatus is cleared whatever the request's outcome.
     */
    private void onNotification(Notification possibleTakingOrderNotification) {
        view.setLoading(false);
    }

    /**
     * The deleted uuid is not used; only the position is passed on.
     */
    final void onMessageDeleted(int position, String uuid) {
        view.removeMessage(position);
    }


    /**
     * The entity is ignored; the call only clears the loading flag, which onNotification also
     * clears for the same item.
     */
    private void onHomeStatusLoaded(OrderHomeStatusEntity orderHomeStatusEntity) {
        view.setLoading(false);
    }

    private void onLoadError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    final void onAppointmentError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    private void onDeleteError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }


    private void showAppointments(List<OrderSummaryVO> appointmentList) {
        view.showAppointments(appointmentList);
    }

    /**
     * Used by loadMoreMessages and only shows the error; unlike onMessagesError it leaves the
     * view's loading state untouched.
     */
    private void onMessageListError(Throwable throwable) {
        showErrorResourceOnView(throwable, R.string.network_error, view);
    }


    /**
     * Used when refreshMessages fails; it also stops the view's loading indicator so a
     * pull-to-refresh does not spin forever.
     */
    private void onMessagesError(Throwable throwable) {
        showErrorResourceOnView(throwable, R.string.network_error, view);
        view.stopLoading();
    }

    private void appendMessages(List<MessageVO> messageVOS) {
        view.appendMessages(messageVOS);
    }

    /**
     * Only the head of the list, index 0, is considered for speech: a sendType of 1 reads its
     * content and any other sendType reads its title, and it is spoken only when status is 1.
     * speechPlayed is set before the status check, so if the first non-empty list has a head with
     * status 0, nothing is ever spoken on later loads. An empty list replaces the view's messages
     * without touching speechPlayed. Speaking casts view to Fragment, so the view must be a
     * Fragment.
     */
    final void onMessagesLoaded(List<MessageVO> messageVOS) {
        view.setMessages(messageVOS);
        if (!messageVOS.isEmpty() && !speechPlayed) {
            speechPlayed = true;

            String text;
            if (messageVOS.get(0).sendType == 1) {
                text = messageVOS.get(0).content;
            } else {
                text = messageVOS.get(0).title;
            }

            if (messageVOS.get(0).status == 1) {
                SpeechUtil.speakText(((Fragment) view).getActivity(), text);
            }

        }

    }

    final void showLoading() {
        view.setLoading(true);
    }

    /**
     * Runs after the order-detail request terminates, on success or error.
     */
    final void onFetchCompleted() {
        view.hideLoading();
    }

    /**
     * Runs after a delete request terminates, on success or error.
     */
    final void onLoadComplete() {
        view.hideLoading();
    }

    final void hideLoading() {
        view.setLoading(true);
    }

    /**
     * Advances only after a page has loaded, so loadMoreMessages asks for the following page
     * next time; nothing here caps the value.
     */
    final void incrementPage() {
        page++;
    }

    /**
     * Page 1 is always fetched by refreshMessages, so after it completes the next appended fetch in
     * loadMoreMessages starts at page 2 rather than repeating page 1.
     */
    final void resetPage() {
        page = 2;
    }


    @Override
    public void subscribe() {
        // The inherited subscribe runs first, so it has completed before the refresh and
        // home-status requests below are added.
        super.subscribe();
        // post runs the runnable on the next Looper pass; it loads work info at once and then
        // reschedules itself every minute.
        handler.post(refreshRunnable);
        loadHomeStatus();
        // Appointments and the order pool count are loaded only when the inherited active flag is
        // false.
        if (!active) {
            loadAppointments();
            loadOrderPoolCount();
        }
        active2 = true;
    }

    /**
     * Reschedules itself every REFRESH_INTERVAL_MS (60000 ms, one minute) to reload the work info;
     * removing pending callbacks first keeps a single copy queued even when subscribe posts it again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(refreshRunnable);
            loadWorkInfo();
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
    };

    @Override
    public void deleteMessage(int position, String uuid) {
        // The row at position is removed only after the server confirms the deletion, so a failed
        // delete leaves the list unchanged and shows the network error instead.
        compositeSubscription.add(
                userRepository.deleteMsg(uuid)
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(() -> hideLoading())
                        .doAfterTerminate(() -> onLoadComplete())
                        .subscribe(result -> onMessageDeleted(position, result), throwable -> onDeleteError(throwable))
        );
    }

    @Override
    public void loadOrderDetail(String uuid) {
        // Loading is shown when the request is subscribed and hidden after it terminates, whether
        // it succeeds or fails.
        compositeSubscription.add(
                orderRepository.reqOrderDetail(uuid, true)
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(() -> showLoading())
                        .doAfterTerminate(() -> onFetchCompleted())
                        .subscribe(orderEntity -> showOrder(orderEntity), throwable -> handleGlobalError(throwable))
        );
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Must stay paired with the post in subscribe, or the runnable keeps rescheduling itself
        // after the page is gone.
        handler.removeCallbacks(refreshRunnable);
        active2 = false;
    }

    @Override
    public void registerEventBus() {
        // EventBus throws if the same instance is registered twice, so calls must alternate with
        // unregisterEventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshMessages() {
        // Always requests page 1 and replaces the whole list. Each entity is mapped to a MessageVO
        // before the items are collected back into one list. doAfterTerminate runs on both success
        // and error, so page becomes 2 even when the refresh fails.
        compositeSubscription.add(
                userRepository.getMsgList(1, 1)
                        .flatMapIterable(messageEntities -> messageEntities)
                        .map(messageEntity -> MessageVO.createFrom(messageEntity))
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .doAfterTerminate(() -> {
                            resetPage();
                        })
                        .subscribe(messageVOS -> onMessagesLoaded(messageVOS), throwable -> onMessagesError(throwable))
        );

    }

    @Override
    public void startLocating() {
    }

    @Override
    public void loadMoreMessages() {
        // Appends the page held in page. The counter advances only on success, so a failed page is
        // requested again on the next call, while an empty page still moves the counter on.
        compositeSubscription.add(
                userRepository.getMsgList(page, 1)
                        .flatMapIterable(messageEntities -> messageEntities)
                        .map(messageEntity -> MessageVO.createFrom(messageEntity))
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .subscribe(messageVOS -> {
                            appendMessages(messageVOS);
                            incrementPage();
                        }, throwable -> onMessageListError(throwable))
        );

    }

    @Override
    public void loadWorkInfo() {
        // Errors are only logged, so failures of the minute-by-minute refresh never reach the
        // user.
        compositeSubscription.add(userRepository.reqWorkInfo()
                        .map(homeEntity -> HomePageVO.createFrom(homeEntity))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(homePageVO -> showHomePage(homePageVO), throwable -> KLog.e(throwable))
        );

    }

    @Override
    public void loadAppointments() {
        // Replaces the view's whole appointment list with the mapped items, and errors show the
        // network message.
        compositeSubscription.add(orderRepository.getAppointmentList()
                        .flatMapIterable(appointmentEntities -> appointmentEntities)
                        .map(orderSummaryEntity -> OrderSummaryVO.createFrom(orderSummaryEntity))
                        .toList()
                        .compose(RxUtil.applySchedulers())
                        .subscribe(summaryVOS -> showAppointments(summaryVOS), throwable -> onAppointmentError(throwable))
        );


    }


    @Override
    public void loadHomeStatus() {
        // Set before subscribing so the flag is already on when the request starts; onNotification
        // clears it on the first emission or on termination.
        this.view.setLoading(true);
        compositeSubscription.add(
                orderRepository.reqHomeStatus()
                        .compose(RxUtil.applySchedulers())
                        .doOnNext(orderHomeStatusEntity -> onHomeStatusLoaded(orderHomeStatusEntity))
                        .doOnEach(possibleTakingOrderNotification -> onNotification(possibleTakingOrderNotification))
                        .subscribe(orderHomeStatusEntity -> showHomeStatus(orderHomeStatusEntity), throwable -> onLoadError(throwable))
        );
    }

    @Override
    public int getDriverType(){
        return userRepository.getDriverType();
    }

    @Override
    public void loadOrderPoolCount() {

        // Without a last known location, nothing is requested and the view keeps its previous pool
        // count; otherwise the request is keyed by that location's ad code.
        if (aMapManager.getLastLocation() != null) {
            // This subscription is not added to compositeSubscription, so unsubscribe does not cancel
            // it.
            orderRepository.canGrapOrders(aMapManager.getLastLocation().getAdCode())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(canGrapOrdersEntity -> showGrapOrderCount(canGrapOrdersEntity), throwable -> KLog.e(throwable));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        String text;
        // Both 6001 and 5000 reload the message list, but only 6001 can read its payload aloud,
        // and only while active2 is true.
        switch (msgEvent.type) {
            case 6001:
                // While the page is shown, a pushed socket message is read aloud first
                if (active2) {
                    // For type 6001 the payload must be a SocketData, or the cast throws. A null
                    // payload returns before the refresh, but only while active.
                    SocketData socketData = (SocketData) msgEvent.data;
                    if (socketData == null) {
                        return;
                    }
                    if (socketData.msgSendType == 1) {
                        text = socketData.content;
                    } else {
                        text = socketData.title;
                    }

                    SpeechUtil.speakText(((Fragment) view).getActivity(), text);
                }
                refreshMessages();
                break;
            case 5000:
                refreshMessages();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent networkEvent) {
        // Odd codes report a state that is up and even codes one that is down, in pairs for
        // network (1, 2), location (3, 4) and server (5, 6); any other type is ignored.
        switch (networkEvent.type) {
            case 1:
                this.view.onNetworkStateChanged(true);
                break;
            case 2:
                this.view.onNetworkStateChanged(false);
                break;
            case 3:
                this.view.onLocationStateChanged(true);
                break;
            case 4:
                this.view.onLocationStateChanged(false);
                break;
            case 5:
                this.view.onServerStateChanged(true);
                break;
            case 6:
                this.view.onServerStateChanged(false);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        switch (orderEvent.type) {
            case 2002:
                SocketPushContent socketPushContent = (SocketPushContent) orderEvent.data;
                if (socketPushContent != null) {
                    // hasDriver is a nullable Boolean, and only an explicit false counts as having
                    // no driver, which updates the pool count. A null or true value shows the
                    // order notice while active and reloads the appointments. The payload's data
                    // field must be non-null here.
                    if (socketPushContent.data.hasDriver != null && !socketPushContent.data.hasDriver) {
                        loadOrderPoolCount();
                    } else {
                        if (active2) {
                            this.view.showOrderNotice(socketPushContent.data);
                        }
                        loadAppointments();
                    }
                }
                break;
            case 2004:
                // The system notice is shown only while active, but the appointments reload for
                // every non-null payload.
                SocketPushContent pushData = (SocketPushContent) orderEvent.data;
                if (pushData != null) {
                    if (active2) {
                        this.view.showSystemNotice(pushData.data);
                    }
                    loadAppointments();
                }
                break;
            // A null payload breaks out before refreshMessages, but only while active; when inactive
            // the orders are always refreshed.
            case 2003:
                if (active2) {
                    SocketPushContent pushData2 = (SocketPushContent) orderEvent.data;
                    if (pushData2 == null) {
                        break;
                    }
                    SpeechUtil.speakText(((Fragment) view).getActivity(), pushData2.data.report);
                }
                refreshMessages();
                break;
            case 3004:
                // Type 3004 refreshes the pool count only when a payload is present, while 1013,
                // 2000 and 3006 refresh it unconditionally.
                if ((SocketPushContent) orderEvent.data != null) {
                    loadOrderPoolCount();
                }
                break;
            case 1013:
                loadOrderPoolCount();
                break;
            case 2000:
                loadOrderPoolCount();
                break;
            case 3006:
                loadOrderPoolCount();
                break;
            default:
                break;
        }
    }
}
