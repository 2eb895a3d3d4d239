package com.syrelio.driver.module.order.popup;

import android.os.Handler;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.OrderVO;

import javax.inject.Inject;

/**
 * Drives the order popup: loads the order, counts the grab window down once a second on the
 * main-thread handler (the popup closes when it runs out), grabs or ignores the order. A grabbed
 * order opens in the order screens; an order that is gone or a failed grab shows its reason and
 * the popup closes after a short countdown.
 */
public class OrderPopupPresenter extends BasePresenter implements OrderPopupContract.Presenter {

    /**
     * Grab button states: 0 a grab is being sent, 1 the order can be grabbed (or opened, when it
     * was dispatched), 2 the popup is closing.
     */
    private static final int STATUS_SENDING = 0;
    private static final int STATUS_GRAB = 1;
    private static final int STATUS_CLOSING = 2;
    /**
     * Seconds to grab before the popup closes itself; CLOSE_SECONDS is the countdown after an
     * invalid order or failed grab.
     */
    private static final int GRAB_SECONDS = 15;
    private static final int CLOSE_SECONDS = 3;

    private final OrderPopupContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final Handler handler = new Handler();
    private String orderUuid;
    private int remainingSeconds = GRAB_SECONDS;
    private int status = STATUS_GRAB;

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking: starting from 15, the button shows 14 after one second
            // and the popup closes 15 seconds after the start.
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                // The chain stops here; no further tick is posted.
                view.closeSelf();
                return;
            }
            view.updateGrabButton(remainingSeconds, status);
            handler.postDelayed(countdownTask, 1000);
        }
    };

    @Inject
    public OrderPopupPresenter(OrderPopupContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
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
        // Always from the server: a pushed or pooled order may have been taken meanwhile
        compositeSubscription.add(orderRepository.reqOrderDetail(orderUuid, true)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showOrder, this::showOrderInvalid));
    }

    private void showOrder(OrderVO order) {
        // Any typeInteractive other than 2 marks the popup as assigned before the order is shown.
        if (order.typeInteractive != 2) {
            view.setAssigned();
        }
        view.showOrder(order, userRepository.getLatLng());
        // The grab window starts only once the order has loaded, so a slow load does not eat into
        // it.
        startCountdown(GRAB_SECONDS, STATUS_GRAB);
    }

    private void showOrderInvalid(Throwable throwable) {
        view.showOrderInvalid(CLOSE_SECONDS, reasonOf(throwable));
        startCountdown(CLOSE_SECONDS, STATUS_CLOSING);
    }

    @Override
    public void grabOrder() {
        // The countdown pauses while the grab is in flight; remainingSeconds keeps its value, so
        // the popup cannot close mid-request.
        handler.removeCallbacks(countdownTask);
        status = STATUS_SENDING;
        view.updateGrabButton(remainingSeconds, status);
        compositeSubscription.add(orderRepository.reqGrab(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::onGrabbed, this::showGrabFailure));
    }

    private void onGrabbed(OrderEntity order) {
        // The grab answers with the order as it now is (the driver's), so the order screens read
        // that state and not the pool copy
        orderRepository.cacheOrder(order);
        view.openOrderDetail(orderUuid);
    }

    private void showGrabFailure(Throwable throwable) {
        view.showFailure(CLOSE_SECONDS, "抢单失败", reasonOf(throwable));
        startCountdown(CLOSE_SECONDS, STATUS_CLOSING);
    }

    /**
     * The server's reason (taken by another driver, cancelled...) for a refusal; an invalid login
     * and other failures go through the usual error handling.
     */
    private String reasonOf(Throwable throwable) {
        Throwable cause = throwable;
        // Walks to the innermost cause, since the RequestError may arrive wrapped.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        if (cause instanceof RequestError) {
            int code = ((RequestError) cause).getErrCode();
            // Codes 10011 and 10012 fall through to the usual error handling instead of showing
            // the server's message.
            if (code != 10011 && code != 10012) {
                return cause.getMessage();
            }
        }
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        // Those codes and every failure that is not a RequestError show the generic network error
        // text.
        return view.getContext().getString(R.string.network_error);
    }

    private void startCountdown(int seconds, int status) {
        // Removing first keeps a single tick chain; two chains would count down twice per second.
        handler.removeCallbacks(countdownTask);
        this.status = status;
        remainingSeconds = seconds;
        view.updateGrabButton(remainingSeconds, status);
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    @Override
    public void ignoreOrder() {
        // Only records the ignore; closing the popup is left to the view.
        orderRepository.ignoringOrder(orderUuid);
    }

    @Override
    public void destroy() {
        // Stops the tick so the view is not called after destroy.
        handler.removeCallbacks(countdownTask);
        unsubscribe();
    }
}
