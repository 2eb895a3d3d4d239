/*
 * Presenter for the order list screen: it loads pages of order summaries, converts each one to
 * OrderSummaryVO and gives the lists to the view, and opens an order the user picks. refresh
 * always asks for page 1 and then sets pageIndex to 2. loadMore asks for pageIndex and moves it on
 * after a page loads, so both share that one counter. Each request runs through RxUtil's IO
 * scheduler and is added to the inherited compositeSubscription.
 */
package com.syrelio.driver.module.order.list;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import javax.inject.Inject;

public class OrderListPresenter extends BasePresenter implements OrderListContract.Presenter {

    private final OrderListContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;

    /**
     * Next page for loadMore to fetch; it starts at 1, so a loadMore before any refresh fetches
     * page 1.
     */
    private int pageIndex = 1;

    @Inject
    public OrderListPresenter(OrderListContract.View view,
                              OrderRepository orderRepository,
                              UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }


    @Override
    public void selectOrder(String orderID) {

        // Loading shows when the stream is subscribed and hides once it completes or fails; the
        // loaded entity decides which screen opens.
        compositeSubscription.add(orderRepository.reqOrderDetail(orderID, true)
                .compose(RxUtil.applyIOSchedulerFlowable())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(view::hideLoading)
                .subscribe(this::handleOrder, this::handleGlobalError));
    }
    /**
     * Ongoing orders go to navigateTo and all others go to openOrderDetail, both keyed by the
     * order's uuid.
     */
    private void handleOrder(OrderEntity entity) {
        if (entity.isOrderOngoing()) {
            view.navigateTo(entity.uuid);
        } else {
            view.openOrderDetail(entity.uuid);
        }
    }
    /**
     * Shows the network error text, passing userRepository along, and then asks the view to
     * reload.
     */
    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        view.reload();
    }


    @Override
    public int getOrderMode() {
        return userRepository.getDriverType();
    }


    @Override
    public void refresh() {
        // doAfterTerminate runs after an error as well as after success, so pageIndex becomes 2
        // even when page 1 failed to load.
        compositeSubscription.add(orderRepository.reqOrderList(1)
                .flatMapIterable(orderSummaryEntities -> orderSummaryEntities)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applyIOSchedulerFlowable())
                .doAfterTerminate(this::resetPage)
                .subscribe(view::showOrders, this::showNetworkError));
    }

    @Override
    public void loadMore() {
        // Appends the page at pageIndex; the index advances only once the page has loaded.
        compositeSubscription.add(orderRepository.reqOrderList(pageIndex)
                .flatMapIterable(orderSummaryEntities -> orderSummaryEntities)
                .map(OrderSummaryVO::createFrom)
                .toList()
                .compose(RxUtil.applyIOSchedulerFlowable())
                .doOnNext(orders -> nextPage())
                .subscribe(view::appendOrders, this::handleNetworkError));
    }

    private void showLoading() {
        view.setLoading(true);
    }
    /**
     * A failed page leaves pageIndex as it was, so the next loadMore asks for the same page again.
     */
    private void handleNetworkError(Throwable throwable) {
        showErrorResourceOnView(throwable, R.string.network_error, view);
        view.stopLoading();
    }

    private void nextPage() {
        // Adds exactly one: the pre-increment updates pageIndex and that same value is assigned
        // back, so 2 becomes 3.
        pageIndex = ++pageIndex;
    }
    // After a refresh has loaded page 1, the next page to load is 2
    private void resetPage() {
        pageIndex = 2;
    }

    private void showNetworkError(Throwable throwable) {
        showErrorResourceOnView(throwable, R.string.network_error, view);
        view.stopLoading();
    }
}
