/*
 * Keeps the driver's on-duty or off-duty state in step with the server and decides which pushed
 * orders are announced to the driver. While the screen is resumed, duty status is polled every 30
 * seconds, and a second timer looks at the head of a local queue of orders that arrived while
 * another order was being announced or was in progress. Order pushes and duty commands arrive as
 * EventBus events on the main thread. Each candidate order must pass canReportOrder and the
 * listener-setting filter in isOrderAcceptable before view.showOrderReport is called. Showing an
 * order sets isReportingOrder, which blocks further announcements until DutyEvent 221 or onResume
 * clears it.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.RemindType;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.OrderListenerEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.DutyEvent;
import anda.travel.driver.event.NetworkEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.face.FaceCheckActivity;
import anda.travel.driver.module.main.home.HomeOngoingUtil;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.socket.SocketPushContent;
import anda.travel.driver.sound.SoundUtils;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.network.RequestError;
import anda.travel.utils.DateUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import android.os.Handler;
import android.text.TextUtils;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 首页的Presenter，提供数据获取与处理
 * 主要处理订单信息的轮询与上报
 */
public class DutyPresenter extends BasePresenter implements DutyContract.Presenter {

    /**
     * True between onResume and onPause; once it is false, dutyStatusTask stops rescheduling
     * itself.
     */
    boolean isPolling;
    /**
     * Set only from the boolean carried by OrderEvent type 6.
     */
    boolean isOrderPushEnabled;
    /**
     * 值为true，表示正在占用接单功能
     * 收到接单界面关闭事件或页面恢复时重新置为false
     */
    private boolean isReportingOrder;

    /**
     * 30秒固定刷新一次即可
     */
    private final static int REFRESH_INTERVAL_MS = 30 * 1000;

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * presenter, and both periodic tasks run on that thread.
     */
    Handler handler = new Handler();
    Runnable dutyStatusTask = new Runnable() {
        @Override
        public void run() {
            KLog.e("－－－－ 执行 －－－－");
            // Removing pending copies before reposting keeps at most one instance scheduled, even
            // if onResume has posted another.
            handler.removeCallbacks(dutyStatusTask);
            // If the screen paused after this run was posted, polling stops here without
            // rescheduling.
            if (!isPolling) {
                return;
            }
            requestDutyStatus(true);
            handler.postDelayed(dutyStatusTask, REFRESH_INTERVAL_MS);
        }
    };

    private Runnable grabCheckTask = new Runnable() {
        @Override
        public void run() {
            KLog.e("－－－－ 定时检测是否有可抢订单 －－－－");
            // Unlike dutyStatusTask there is no isPolling check, so only the removeCallbacks in
            // onPause stops this 3-second loop.
            handler.removeCallbacks(grabCheckTask);
            checkGrabbableOrder();
            handler.postDelayed(grabCheckTask, 3 * 1000);
        }
    };

    DutyContract.View view;
    DutyRepository dutyRepository;
    OrderRepository orderRepository;
    UserRepository userRepository;
    DispatchRepository dispatchRepository;

    /**
     * 本地的抢单队列
     */
    private ArrayList<OrderVO> orderQueue = new ArrayList<>();

    /**
     * 已上报的订单
     */
    private ArrayList<String> reportedOrderUuids = new ArrayList<>();

    @Inject
    public DutyPresenter(DutyContract.View view, DutyRepository dutyRepository, OrderRepository orderRepository,
                  UserRepository userRepository, DispatchRepository dispatchRepository) {
        this.view = view;
        this.dutyRepository = dutyRepository;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.dispatchRepository = dispatchRepository;
    }


    /**
     * 检查一下队列中是否有可抢订单
     */
    private void checkGrabbableOrder() {
        KLog.e("－－－－ 本地队列个数---" + orderQueue.size());
        // Only the head entry is examined per call; later entries are reached when a callback
        // removes the head and calls this method again.
        if (orderQueue.size() > 0) {
            final OrderVO orderVO = orderQueue.get(0);
            // Age is measured on the head only, and at 5 minutes the whole queue is dropped: an
            // entry added at 10:00:00 and checked at 10:05:00 gives 300000 ms, so every entry is
            // cleared, not just the head.
            if (System.currentTimeMillis() - orderVO.addTime >= 5 * 60 * 1000) {
                orderQueue.clear();
                return;
            }
            // The detail fetch rechecks the order on the server; both success and failure end by
            // showing, keeping or removing this same OrderVO.
            subscriptions.a(orderRepository.reqOrderDetail(orderVO.uuid, true).a(RxUtil.applySchedulers()).b
                    (entity -> onOrderDetailLoaded(orderVO, entity), throwable -> onOrderDetailError
                            (orderVO, throwable)));
        }
    }

    private void onOrderDetailLoaded(OrderVO orderVO, OrderEntity entity) {
        // 10100 is the only subStatus treated as still grabbable; any other value drops the entry
        // and moves straight on to the next head instead of waiting 3 seconds.
        if (entity.subStatus == 10100) {
            KLog.e("－－－－ 订单状态可抢 - " + entity.subStatus + "－－－－");
            // isOrderAcceptable removes the uuid from the queue once reporting is possible, so a
            // shown order leaves the queue; if reporting is blocked it returns before that removal
            // and the entry is retried on the next tick.
            if (!isOrderAcceptable(entity)) {
                return;
            }
            OrderVO vo = OrderVO.createFrom(entity);
            // The push-time flags live only on the queued OrderVO, so they are copied onto the one
            // freshly built from the server entity.
            vo.setDistribute(orderVO.isDistribute);
            vo.setRedistribute(orderVO.isRedistribute);
            vo.setLoops(orderVO.loops);
            vo.setLoopCnt(orderVO.loopCnt);
            KLog.e("－－－－ 本地队列播报---");
            // Recording the uuid makes handleOrderPush ignore later pushes of the same order, and
            // isReportingOrder blocks other reports until DutyEvent 221 or onResume clears it.
            reportedOrderUuids.add(entity.uuid);
            isReportingOrder = true;
            postOrderStatusEvent(entity.uuid, "播报成功");
            view.showOrderReport(entity.uuid, vo);
        } else {
            KLog.e("－－－－ 订单状态不可抢 - " + entity.subStatus + " －－－－");
            // 状态发生改变，需要从队列移除
            orderQueue.remove(orderVO);
            checkGrabbableOrder();
        }
    }

    private void onOrderDetailError(OrderVO orderVO, Throwable throwable) {
        KLog.e("－－－－ 请求错误移除队列---");
        // A failed fetch is handled like a non-grabbable order: the entry is discarded, not
        // retried.
        orderQueue.remove(orderVO);
        checkGrabbableOrder();
    }

    /**
     * Resetting reportedOrderUuids lets previously announced orders be reported again.
     */
    public void clearQueue() {
        orderQueue.clear();
        reportedOrderUuids.clear();
    }

    /**
     * 从队列中移除订单
     */
    private void removeFromQueue(String orderUuid) {
        Logger.e("----移除订单 " + orderUuid);
        if (orderQueue.size() > 0) {
            // If the uuid appears more than once, the loop keeps the last matching index, so only
            // that one entry is removed.
            int posListened = -1;
            for (int i = 0; i < orderQueue.size(); i++) {
                OrderVO bean = orderQueue.get(i);
                if (orderUuid.equals(bean.uuid)) {
                    posListened = i;
                }
            }
            if (posListened != -1) {
                orderQueue.remove(posListened);
            }
        }
    }

    private void enqueueOrderAtHead(String orderUuid, boolean distribute, boolean redistribute, Integer loops, Integer loopCnt) {
        // Distributed orders are never queued, so if one cannot be reported when pushed, nothing
        // keeps it for later.
        if (!distribute) {
            // 判断是否已经在队列中
            boolean isInQueue = false;
            // A duplicate uuid is skipped, so a repeated push neither refreshes the entry's
            // addTime nor replaces its flags.
            for (OrderVO bean : orderQueue) {
                if (orderUuid.equals(bean.uuid)) {
                    isInQueue = true;
                    break;
                }
            }
            if (!isInQueue) {
                orderQueue.add(0, new OrderVO(orderUuid, System.currentTimeMillis(), distribute, redistribute, loops, loopCnt));
            }
        }
    }

    private void requeueOrder(OrderVO orderVO) {
        if (!orderVO.isDistribute) {
            // The copy keeps the original addTime and goes to the tail, so it gains no time
            // against the 5-minute limit and is examined after every current entry.
            OrderVO vo = new OrderVO(orderVO.uuid, orderVO.addTime, orderVO.isDistribute, orderVO
                    .isRedistribute, orderVO.loops, orderVO.loopCnt);
            orderQueue.add(vo);
        }
    }

    private void insertOrderAtHead(String orderUuid, boolean distribute, boolean redistribute, Integer loops, Integer loopCnt) {
        // Unlike enqueueOrderAtHead there is no duplicate check here, so the same uuid can end up
        // in the queue twice.
        if (!distribute) {
            orderQueue.add(0, new OrderVO(orderUuid, System.currentTimeMillis(), distribute, redistribute, loops, loopCnt));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPolling = true;
        // Reopening the screen clears the reporting flag, so an announcement still marked in
        // progress does not block reports after returning.
        isReportingOrder = false;
        dutyRepository.homeResume();
        // Clears the repository's has-order flag, which is one of the checks in canReportOrder.
        dutyRepository.setHasOrder(false);
        // Status is fetched at once and then every 30 seconds; the first queue check runs after 1
        // second and then every 3 seconds.
        requestDutyStatus(true);
        handler.postDelayed(dutyStatusTask, REFRESH_INTERVAL_MS);
        handler.postDelayed(grabCheckTask, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPolling = false;
        // Both loops stop, but queued orders stay and are checked again after the next onResume.
        handler.removeCallbacks(dutyStatusTask);
        handler.removeCallbacks(grabCheckTask);
    }

    @Override
    public void release() {

    }

    @Override
    public void requestDutyStatus(boolean showLoading) {
        subscriptions.a(dutyRepository.reqDutyStatus(showLoading).a(RxUtil.applySchedulers()).b(this::onDutyStatusLoaded,
                this::onDutyStatusError));
    }

    private void onDutyStatusLoaded(String status) {
        // Only the exact string "1" counts as on duty; null or any other value shows the off-duty
        // state.
        if ("1".equals(status)) {
            view.showOnDuty();
        } else {
            view.showOffDuty();
        }
    }

    private void onDutyStatusError(Throwable throwable) {
        showError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void goOnDuty() {
        // Sends reqOnDuty with false and null; goOnDutyWithFace sends the same request with true.
        subscriptions.a(dutyRepository.reqOnDuty(false, null).a(RxUtil.applySchedulers()).b(this::showDutyLoading)
                .f(this::hideDutyLoading).b(this::onDutyOnSuccess, this::onDutyOnError));
    }

    private void showDutyLoading() {
        view.showLoadingViewWithDelay(true);
    }

    private void hideDutyLoading() {
        view.hideLoadingView();
    }

    private void onDutyOnSuccess(String response) {
        SoundUtils.getInstance().play(R.raw.speech_order_duty_on);
        view.showOnDuty();
    }

    private void onDutyOnError(Throwable error) {
        // 20002 and the two face-check codes return here. 20003 shows a toast and then falls
        // through to showError as well, as does any other code or any throwable that is not a
        // RequestError.
        if (error instanceof RequestError) {
            RequestError err = (RequestError) error;
            if (err.getReturnCode() == 20002) {
                view.showDutyError(err.getMsg());
                return;
            } else if (err.getReturnCode() == 20003) {
                view.toast(err.getMsg());
            } else if (err.getReturnCode() == 20004) {
                // The face-check screen opens with both flags false for 20004 and with the second
                // flag true for 20005; in neither case is the error message shown.
                FaceCheckActivity.start(view.getContext(), false, false);
                return;
            } else if (err.getReturnCode() == 20005) {
                FaceCheckActivity.start(view.getContext(), false, true);
                return;
            }
        }
        showError(error, R.string.network_error, view, userRepository);
    }

    @Override
    public void goOnDutyWithFace() {
        subscriptions.a(dutyRepository.reqOnDuty(true, null).a(RxUtil.applySchedulers()).b(this::showFaceDutyLoading)
                .f(this::hideFaceDutyLoading).b(this::onFaceDutyOnSuccess, this::onFaceDutyOnError));
    }

    private void showFaceDutyLoading() {
        view.showLoadingViewWithDelay(true);
    }

    private void hideFaceDutyLoading() {
        view.hideLoadingView();
    }

    private void onFaceDutyOnSuccess(String response) {
        SoundUtils.getInstance().play(R.raw.speech_order_duty_on);
        view.showOnDuty();
    }

    private void onFaceDutyOnError(Throwable error) {
        // This differs from onDutyOnError. A throwable that is not a RequestError reaches no
        // handler. 20003 goes straight to showError without a toast. 20004 opens the face check
        // with its first flag true.
        if (error instanceof RequestError) {
            RequestError err = (RequestError) error;
            if (err.getReturnCode() == 20002) {
                view.showDutyError(err.getMsg());
                return;
            } else if (err.getReturnCode() != 20003) {
                if (err.getReturnCode() == 20004) {
                    FaceCheckActivity.start(view.getContext(), true, false);
                    return;
                } else if (err.getReturnCode() == 20005) {
                    FaceCheckActivity.start(view.getContext(), false, true);
                    return;
                }
            }
            showError(error, R.string.network_error, view, userRepository);
        }
    }

    @Override
    public void forceOffDuty(String msg) {
        // Only local state and the view are updated; no off-duty request goes to the server.
        dutyRepository.setIsOnDuty(false);
        view.showOffDuty();
        view.showForceOffDuty(msg);
    }


    @Override
    public void goOffDuty() {
        subscriptions.a(dutyRepository.reqOffDuty().a(RxUtil.applySchedulers()).b(this::showOffDutyLoading)
                .f(this::hideOffDutyLoading).b(this::onOffDutySuccess, this::onOffDutyError));
    }

    private void showOffDutyLoading() {
        view.showLoadingViewWithDelay(true);
    }

    private void hideOffDutyLoading() {
        view.hideLoadingView();
    }

    private void onOffDutySuccess(String response) {
        SoundUtils.getInstance().play(R.raw.speech_order_duty_off);
        view.showOffDuty();
    }

    private void onOffDutyError(Throwable error) {
        showError(error, R.string.network_error, view, userRepository);
    }

    /**
     * Announces a pushed order in three stages: a local gate, a fresh duty-status check, then an
     * order-detail fetch. Most stages that decline post a status event instead of showing
     * anything.
     */
    @Override
    public void reportOrder(String orderUuid, boolean distribute, boolean redistribute, Integer loops, Integer loopCnt) {
        // 当前无法上报，则入队列缓存
        if (!canReportOrder(orderUuid)) {
            // 入队列抢单
            enqueueOrderAtHead(orderUuid, distribute, redistribute, loops, loopCnt);
            return;
        }
        // Duty status is re-read from the server, so an order pushed while the server reports off
        // duty is not announced. Errors anywhere in the chain end in onReportOrderError, so the
        // order is neither shown nor queued.
        subscriptions.a(dutyRepository.reqDutyStatus(false).a(RxUtil.applySchedulers())
                .n(status -> fetchOrderIfIdle(orderUuid, status))
                .b(orderEntity -> publishOrder(distribute, redistribute, loops, loopCnt, orderUuid, orderEntity),
                        DutyPresenter::onReportOrderError));
    }

    private Observable<OrderEntity> fetchOrderIfIdle(String orderUuid, String status) {
        // Status "1" goes on to the detail request; any other value posts a status event and
        // returns Observable.c() instead of requesting the detail.
        if ("1".equals(status)) {
            return orderRepository.reqOrderDetail(orderUuid, true)
                    .a(RxUtil.applySchedulers());
        } else {
            postOrderStatusEvent(orderUuid, "收车状态");
            return Observable.c();
        }
    }

    private void publishOrder(boolean distribute, boolean redistribute, Integer loops, Integer loopCnt, String orderUuid, OrderEntity orderEntity) {
        // The gate is checked again because its flags can change while the two requests are in
        // flight, and the driver's listener settings are applied only at this point.
        if (!isOrderAcceptable(orderEntity)) {
            return;
        }
        OrderVO orderVO = OrderVO.createFrom(orderEntity);
        orderVO.setDistribute(distribute);
        orderVO.setRedistribute(redistribute);
        orderVO.setLoops(loops);
        orderVO.setLoopCnt(loopCnt);
        reportedOrderUuids.add(orderUuid);
        isReportingOrder = true;
        postOrderStatusEvent(orderUuid, "播报成功");
        view.showOrderReport(orderEntity.uuid, orderVO);
    }

    private void showReportLoading() {
        view.showLoadingViewWithDelay(true);
    }

    private void hideReportLoading() {
        view.hideLoadingView();
    }

    private static void onTestPushSuccess(String s) {
        KLog.b((Object) "testSystemPush 执行成功");
    }

    private static void onTestPushError(Throwable throwable) {
        KLog.e("testSystemPush 出现异常");
    }

    @Override
    public void refuseOrder(HashMap<String, String> params) {
        // Fire-and-forget: success and failure are only logged, and the view hears about neither.
        subscriptions.a(orderRepository.refuseOrder(params).a(RxUtil.applySchedulers()).b
                (DutyPresenter::onRefuseSuccess, DutyPresenter::onRefuseError));
    }

    private static void onRefuseSuccess(String response) {
        Logger.d("refuseOrder调用成功");
    }

    private static void onRefuseError(Throwable error) {
        Logger.e("refuseOrder调用失败");
    }


    @Override
    public OrderListenerEntity getOrderListenerSetting() {
        return dutyRepository.getListenerSetting(userRepository.getUserUuid());
    }

    @Override
    public DriverEntity getDriverInfo() {
        return userRepository.getUserInfoFromLocal();
    }

    /**
     * 判断订单是否可以上报
     *
     * @param orderUuid 可作为日志输入
     */
    private boolean canReportOrder(String orderUuid) {
        // Checks run in a fixed order and stop at the first match, so each call posts at most one
        // reason event; the last three post the same text for three different in-progress signals.
        if (isReportingOrder) {
            postOrderStatusEvent(orderUuid, "有订单播报");
            Logger.e("当前正在播报订单...");
            return false;
        }
        if (dutyRepository.isHasOrder()) {
            postOrderStatusEvent(orderUuid, "有订单进行");
            return false;
        }
        if (HomeOngoingUtil.hasOngoingOrder()) {
            postOrderStatusEvent(orderUuid, "有订单进行");
            return false;
        }
        if (dutyRepository.getIsOrderOngoing()) {
            postOrderStatusEvent(orderUuid, "有订单进行");
            return false;
        }
        return true;
    }

    private void postOrderStatusEvent(String orderUuid, String msg) {
        // Called from canReportOrder, fetchOrderIfIdle, isOrderAcceptable and on success in the
        // fetch paths; dispatchOrderEntity posts nothing on success.
        EventBus.a().d(new SocketEvent(800, orderUuid, msg));
    }

    private boolean isOrderAcceptable(OrderEntity order) {
        // A null entity is rejected without posting any status event.
        if (order == null) {
            return false;
        }
        if (!canReportOrder(order.uuid)) {
            return false;
        }
        // Removal happens before the settings filter, so an order the listener settings reject
        // still leaves the queue and is not retried.
        removeFromQueue(order.uuid);
        OrderListenerEntity settings = dutyRepository.getListenerSetting(userRepository.getLocalDriverUuid());
        // The mode comes from the local driver's listener setting. REALTIME accepts only typeTime
        // 1. APPOINT accepts only typeTime 2 inside the time window. Any other mode accepts every
        // order except a typeTime 2 order outside the window.
        int sysRemind = settings.getRemindType();
        if (sysRemind == RemindType.REALTIME.getType()) {
            if (order.typeTime != 1) {
                postOrderStatusEvent(order.uuid, "接单设置不符");
                return false;
            }
        } else if (sysRemind == RemindType.APPOINT.getType()) {
            if (order.typeTime != 2) {
                postOrderStatusEvent(order.uuid, "接单设置不符");
                return false;
            }
            if (!isInSetTimeRange(settings, order.departTime)) {
                postOrderStatusEvent(order.uuid, "接单设置不符");
                return false;
            }
        } else {
            if (order.typeTime == 2 && !isInSetTimeRange(settings, order.departTime)) {
                postOrderStatusEvent(order.uuid, "接单设置不符");
                return false;
            }
        }

        return true;
    }

    /**
     * 判断预约订单的出发时间是否在接单设置的时间范围内
     */
    private boolean isInSetTimeRange(OrderListenerEntity settings, Long departTime) {
        // Bounds and departTime are compared with System.currentTimeMillis, so all are epoch
        // milliseconds. A null departTime is always out of range, and a null bound is skipped.
        if (departTime == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        Long startTime = settings.getStartTime();
        // Each bound applies only while it is still in the future. With startTime 14:00 and
        // departTime 13:30, a check at 13:00 rejects the order, but a check at 15:00 ignores
        // startTime and accepts it.
        if (startTime != null && now < startTime) {
            if (departTime < startTime) {
                return false;
            }
        }
        Long endTime = settings.getEndTime();
        // Likewise, once now has passed endTime, a departTime after endTime is allowed.
        if (endTime != null && now < endTime) {
            if (departTime > endTime) {
                return false;
            }
        }
        return true;
    }

    public void registerEventBus() {
        // Must be paired with unregisterEventBus; the @Subscribe handlers receive nothing until
        // this is called.
        EventBus.a().a(this);
    }

    public void unregisterEventBus() {
        EventBus.a().c(this);
    }

    @Subscribe(a = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // 20201 is a push with no flags, 20202 sets distribute, and 20206 sets both distribute and
        // redistribute. Types 12, 11 and 6 carry a uuid string, refuse parameters and a boolean in
        // event.obj, and each is ignored when obj is null.
        switch (event.type) {
            case 20201:
                handleOrderPush(event, false, false);
                break;
            case 20202:
                handleOrderPush(event, true, false);
                break;
            case 20206:
                handleOrderPush(event, true, true);
                break;
            case 12:
                if (event.obj == null) {
                    return;
                }
                String orderUuid = (String) event.obj;
                onDispatchOrder(orderUuid);
                break;
            case 11:
                if (event.obj == null) {
                    return;
                }
                HashMap<String, String> params = (HashMap<String, String>) event.obj;
                refuseOrder(params);
                break;
            case 6:
                if (event.obj == null) {
                    return;
                }
                isOrderPushEnabled = (boolean) event.obj;
                break;
            default:
                break;
        }
    }

    private void handleOrderPush(OrderEvent event, boolean distribute, boolean redistribute) {
        if (event.obj == null) {
            return;
        }
        SocketPushContent pushContent = (SocketPushContent) event.obj;
        if (pushContent.data == null) {
            return;
        }
        Integer loops = pushContent.data.loops;
        Integer loopCnt = pushContent.data.loopCnt;
        // Orders announced since the last clearQueue are ignored, so repeated pushes of one uuid
        // never show it twice.
        if (reportedOrderUuids.contains(pushContent.orderUuid)) {
            Logger.e("已播报订单：" + pushContent.orderUuid);
            return;
        }
        // When the push embeds the detail, no request is made and duty status is not rechecked;
        // otherwise reportOrder fetches both.
        if (pushContent.data.orderDetailBean == null) {
            reportOrder(pushContent.orderUuid, distribute, redistribute, loops, loopCnt);
        } else {
            dispatchOrderEntity(pushContent.data.orderDetailBean, distribute, redistribute, loops, loopCnt);
        }
    }

    /**
     * Like publishOrder, this path records the uuid and sets isReportingOrder, so it blocks later
     * reports until the flag is cleared.
     */
    private void dispatchOrderEntity(OrderEntity orderEntity, Boolean distribute, Boolean redistribute, Integer loops, Integer loopCnt) {
        if (distribute == null) {
            return;
        }
        if (!isOrderAcceptable(orderEntity)) {
            return;
        }
        OrderVO orderVO = OrderVO.createFrom(orderEntity);
        orderVO.setDistribute(distribute);
        orderVO.setRedistribute(redistribute);
        orderVO.setLoops(loops);
        orderVO.setLoopCnt(loopCnt);
        reportedOrderUuids.add(orderEntity.uuid);
        isReportingOrder = true;
        // Unlike publishOrder, no success status event is posted before the order is shown.
        view.showOrderReport(orderVO.uuid, orderVO);
    }

    @Subscribe(a = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Type 1 marks the network as lost and type 2 as restored; any other type is ignored.
        switch (event.type) {
            case 1:
                view.setNetworkState(false);
                break;
            case 2:
                view.setNetworkState(true);
                break;
            default:
                break;
        }
    }

    @Subscribe(a = ThreadMode.MAIN)
    public void onDutyEvent(DutyEvent event) {
        switch (event.type) {
            case 11:
                forceOffDuty((String) event.obj);
                break;
            case 12:
                requestDutyStatus(true);
                break;
            case 1:
                goOnDuty();
                break;
            case 221:
                // Clears the reporting flag so queued and newly pushed orders can be announced;
                // with no break it falls through to default, which does nothing.
                isReportingOrder = false;
            default:
                break;
        }
    }

    private void onDispatchOrder(String uuid) {
        // Completion is reported to dispatchRepository before the detail is fetched, so it is sent
        // even if the fetch fails.
        dispatchRepository.dispatchComplete(uuid);
        subscriptions.a(orderRepository.reqOrderDetail(uuid, true).a(RxUtil.applySchedulers()).r(OrderVO::createFrom).b
                (vo -> showDispatchedOrder(uuid, vo), throwable -> onDispatchError(throwable)));
    }

    private void showDispatchedOrder(String uuid, OrderVO vo) {
        speakDispatchInfo(vo);
        // The order is always spoken, but the order screen opens only when canReportOrder passes;
        // otherwise a reason event is posted and the driver hears the details without the screen.
        if (canReportOrder(uuid)) {
            Navigate.openOrder(view.getContext(), vo);
        }
    }

    private void onDispatchError(Throwable throwable) {
        showError(throwable, R.string.network_error, view, userRepository);
    }

    private void speakDispatchInfo(OrderVO orderVO) {
        String text;
        StringBuilder builder = new StringBuilder();
        builder.append("指派订单");
        // typeTime 1 is spoken as real-time; any other value is spoken as an appointment with its
        // formatted departTime.
        if (orderVO.typeTime == 1) {
            builder.append("，实时");
        } else {
            builder.append("，预约，" + DateUtil.formatDateTime(orderVO.departTime));
        }
        builder.append("，从" + orderVO.getOriginAddress() + "到" + orderVO.getDestAddress());
        text = orderVO.getStrTip();
        // The tip and remark segments are added only when non-empty, so the spoken sentence has no
        // blank comma-separated parts.
        if (!TextUtils.isEmpty(text)) {
            builder.append("，调度费" + text + "元");
        }
        if (!TextUtils.isEmpty(orderVO.remark)) {
            builder.append("，" + orderVO.remark);
        }
        SpeechUtil.speak(view.getContext(), builder.toString());
    }

    /**
     * Errors from reportOrder's chain are dropped here: the order is not queued, not shown and no
     * event is posted.
     */
    private static void onReportOrderError(Throwable throwable) {}

}
