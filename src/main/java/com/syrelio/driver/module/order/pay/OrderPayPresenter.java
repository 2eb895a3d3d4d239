/*
 * Runs the order payment screen's requests for WeChat, Alipay and balance payment against
 * OrderRepository, shows a loading state while each runs, and hands the result to the view.
 * setOrderUuid must be called first, because every request and every payment-cache call uses the
 * stored order id. Failures from all three channels go through the same error-code mapping, which
 * closes the payment, shows a toast, or shows an error and clears the payment cache through
 * ConfigRepository. Between init and destroy the presenter also reacts to OrderEvent and PayEvent
 * posts on the main thread, which can close the payment, report it failed, notify the server or
 * clear the cache.
 */
package com.syrelio.driver.module.order.pay;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.event.PayEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayPresenter extends BasePresenter implements OrderPayContract.Presenter {

    private OrderPayContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private ConfigRepository configRepository;
    /**
     * Null until setOrderUuid is called; it is read by each payment request, the pay callback and
     * the cache removal.
     */
    private String orderId;

    @Inject
    public OrderPayPresenter(OrderPayContract.View view, OrderRepository orderRepository, UserRepository userRepository,
      ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    @Override public void setOrderUuid(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Loading turns on when the request is subscribed and off after it ends either way, so
     * hideLoading runs after showWxpayInfo or the error handler; spbillCreateIp goes to the
     * repository unchanged.
     */
    @Override public void payByWechat(String spbillCreateIp) {
        compositeSubscription.add(orderRepository.payByWechat(orderId, spbillCreateIp)
          .compose(RxUtil.applySchedulers())
          .doOnSubscribe(this::onWechatPayStart)
          .doAfterTerminate(this::onWechatPayFinally)
          .subscribe(this::showWxpayInfo, this::handleWechatPayError));
    }

    @Override public String getOrderUuid() {
        return orderId;
    }

    private void showWxpayInfo(WxpayInfo wxpayInfo) {
        view.wxPay(wxpayInfo);
    }

    /**
     * Only a RequestError is mapped; for any other throwable nothing is shown, though
     * doAfterTerminate still hides the loading state. For example, code 9001 closes the payment
     * and removes the cache, while an unlisted code such as 500 shows the network_error resource
     * through the inherited helper and also removes the cache.
     */
    private void handleWechatPayError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            // 30002 and 9001 close the payment and drop the cached payment
            if (error.getErrCode() == 30002) {
                view.finishPay();
                clearPayCache();
            } else if (error.getErrCode() == 9000) {
                view.showToast(error.getMessage());
            } else if (error.getErrCode() == 9001) {
                view.finishPay();
                clearPayCache();
            } else {
                showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
                clearPayCache();
            }
        }
    }

    private void onWechatPayStart() {
        view.setLoading(true);
    }

    private void onWechatPayFinally() {
        view.hideLoading();
    }

    /**
     * Same loading and error flow as payByWechat; the success value is a string passed straight to
     * view.alipay.
     */
    @Override public void payByAlipay() {
        compositeSubscription.add(orderRepository.payByAlipay(orderId)
          .compose(RxUtil.applySchedulers())
          .doOnSubscribe(this::onAlipayPayStart)
          .doAfterTerminate(this::onAlipayPayFinally)
          .subscribe(this::onAlipayResult, this::handleAlipayPayError));
    }

    private void onAlipayPayStart() {
        view.setLoading(true);
    }

    private void onAlipayPayFinally() {
        view.hideLoading();
    }

    /**
     * Maps error codes exactly as handleWechatPayError does, so a change to one mapping has to be
     * repeated here and in handleGlobalError.
     */
    private void handleAlipayPayError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            if (error.getErrCode() == 30002) {
                view.finishPay();
                clearPayCache();
            } else if (error.getErrCode() == 9000) {
                view.showToast(error.getMessage());
            } else if (error.getErrCode() == 9001) {
                view.finishPay();
                clearPayCache();
            } else {
                showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
                clearPayCache();
            }
        }
    }

    final void onAlipayResult(String result) {
        view.alipay(result);
    }

    /**
     * On success this path shows a toast and closes the payment itself; unlike the PayEvent
     * success path, it neither calls notifyPayCallback nor clears the cache.
     */
    @Override public void payByBalance() {
        compositeSubscription.add(orderRepository.payByBalance(orderId)
          .compose(RxUtil.applySchedulers())
          .doOnSubscribe(this::onBalancePayStart)
          .doAfterTerminate(this::onBalancePayFinally)
          .subscribe(this::onBalancePaySuccess, this::handleGlobalError));
    }

    private void onBalancePayStart() {
        view.setLoading(true);
    }

    private void onBalancePayFinally() {
        view.hideLoading();
    }

    /**
     * Error handler for balance payment, with the same code mapping as the other two handlers.
     */
    private void handleGlobalError(Throwable error) {
        if (error instanceof RequestError) {
            RequestError requestError = (RequestError) error;
            if (requestError.getErrCode() == 30002) {
                view.finishPay();
                clearPayCache();
            } else if (requestError.getErrCode() == 9000) {
                view.showToast(requestError.getMessage());
            } else if (requestError.getErrCode() == 9001) {
                view.finishPay();
                clearPayCache();
            } else {
                showErrorResourceOnViewWithRepository(error, R.string.network_error, view, userRepository);
                clearPayCache();
            }
        }
    }

    /**
     * The returned data is ignored; the toast text is a fixed string.
     */
    private void onBalancePaySuccess(String data) {
        view.showToast("余额支付成功");
        view.finishPay();
    }

    @Override public int getDriverType() {
        return userRepository.getDriverType();
    }

    /**
     * Fire-and-forget: the result and any error are only logged, and the subscription is not added
     * to compositeSubscription, so it is not tied to this presenter's lifetime.
     */
    private void notifyPayCallback() {
        configRepository.payCallback(orderId).compose(RxUtil.applySchedulers())
          .subscribe(KLog::e, KLog::e);
    }

    /**
     * Like notifyPayCallback, this removal is not added to compositeSubscription and only logs its
     * outcome, so a failure here never reaches the user.
     */
    private void clearPayCache() {
        configRepository.removePayCache(orderId)
          .compose(RxUtil.applySchedulers())
          .subscribe(KLog::e, KLog::e);
    }

    @Override public void init() {
        EventBus.getDefault().register(this);
    }

    @Override public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent e) {
        // Only types 2003 and 3007 are acted on; any other type is ignored.
        switch (e.type) {
            case 2003: {
                view.onOrderStateChanged();
                break;
            }
            case 3007: {
                // Type 3007 requires data to be a Double; any other type throws ClassCastException
                // in this main-thread handler, and a null value fails when unboxed.
                double balance = (Double) e.data;
                view.showPayAmount(balance);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Type 1 closes the payment and then notifies the server through the pay callback; type 2
        // only reports failure; type 3 only removes the cached payment; every other type is
        // ignored.
        switch (event.type) {
            case 1: {
                view.finishPay();
                notifyPayCallback();
                break;
            }
            case 2: {
                view.payFailed();
                break;
            }
            case 3: {
                clearPayCache();
                break;
            }
        }
    }
}
