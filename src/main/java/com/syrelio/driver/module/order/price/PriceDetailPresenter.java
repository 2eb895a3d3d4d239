/*
 * Loads an order's fare data from OrderRepository and hands it to the view. The activity sets the
 * order id first and then calls one of three fetch methods. Each method subscribes to a repository
 * request and keeps the subscription in the inherited compositeSubscription. A result goes to
 * view.showCost, and an error becomes a network-error message. The pricing rules value comes
 * straight from ConfigRepository.
 */
package com.syrelio.driver.module.order.price;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class PriceDetailPresenter extends BasePresenter implements PriceDetailContract.Presenter {

    /**
     * Held for the presenter's whole life; every success and error path reports to it.
     */
    private PriceDetailContract.View view;
    private OrderRepository orderRepository;
    private String orderUuid;
    private UserRepository userRepository;
    private ConfigRepository configRepository;

    @Inject
    public PriceDetailPresenter(PriceDetailContract.View view, OrderRepository orderRepository,
                                UserRepository userRepository,
                                ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    /**
     * 请求计费项成功
     */
    private void showFare(OrderCostEntity costEntity) {
        view.showCost(costEntity);
    }

    /**
     * 请求计费项失败
     */
    private void handleGlobalError(Throwable throwable) {
        // All three error handlers make this same call with the network_error string; they differ
        // only in what they log.
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * 请求订单计价详情成功
     */
    private void showOrderFare(OrderCostEntity costEntity) {
        view.showCost(costEntity);
        KLog.e("order",""+getOrderUuid());
    }

    /**
     * 请求订单计价详情失败
     */
    private void handleOrderError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        KLog.e("order",""+throwable.getLocalizedMessage());
    }

    /**
     * 请求动态计费成功
     */
    private void showRealtimeFare(OrderCostEntity costEntity) {
        // Logs orderUuid as setOrderUuid left it, which is null if that was never called.
        KLog.e("RealtimeFare",orderUuid);
        view.showCost(costEntity);
    }

    /**
     * 请求动态计费失败
     */
    private void handleRealtimeError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        KLog.e("RealtimeFare",throwable.getLocalizedMessage()+","+orderUuid);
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
    public void fetchRealtimeFare() {
        // Success and failure go to the realtime handlers, which also log the order id.
        compositeSubscription.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(costEntity -> showRealtimeFare(costEntity),
                        throwable -> handleRealtimeError(throwable))
        );
    }

    @Override
    public void fetchOrderFare() {
        // Reads the id through getOrderUuid, the same value the other fetch methods read from the
        // field.
        compositeSubscription.add(orderRepository.orderFare(getOrderUuid())
                .compose(RxUtil.applySchedulers())
                .subscribe(costEntity -> showOrderFare(costEntity),
                        throwable -> handleOrderError(throwable))
        );
    }

    @Override
    public void fetchFareItems() {
        // Used when the app is not in special mode; its result also ends in showCost.
        compositeSubscription.add(orderRepository.reqFareItems(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(costEntity -> showFare(costEntity),
                        throwable -> handleGlobalError(throwable))
        );
    }

    @Override
    public String getPriceRules() {
        // Returns the repository value unchanged; the activity joins it into the rules URL.
        return configRepository.getPriceRules();
    }
}
