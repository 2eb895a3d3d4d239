/*
 * Drives the complaint screen for a single order: on subscribe it asks the order repository
 * whether the order already has a complaint and shows its outcome. It also loads the list of
 * complaint reasons from the user repository. submitComplain sends the chosen reason for the same
 * order id and reports success to the view. Each request is added to compositeSubscription and
 * runs on the schedulers from RxUtil.defaultSchedulers. Failures go to a handler that shows the
 * network_error string through the view.
 */
package com.syrelio.driver.module.order.complain;

import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.ComplainResultEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.ComplainVO;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Presenter for the complaint screen of one order; orderId must be set through setOrderUuid before
 * subscribe, since both the status query and the submit send it as is.
 */
public class OrderComplainPresenter extends BasePresenter implements OrderComplainContract.Presenter {

    OrderComplainContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    /**
     * Set only through setOrderUuid, then read unchanged by the status query, the submit and both
     * view callbacks.
     */
    String orderId;

    @Inject
    public OrderComplainPresenter(OrderComplainContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        loadComplainResult();
        // The list of complaint reasons is only requested while the presenter is active; the
        // complaint status is queried on every subscribe.
        if(active) {
            loadComplainTypes();
        }
    }

    @Override
    public String getOrderUuid() {
        return orderId;
    }

    @Override
    public void loadComplainResult() {
        // The loading indicator is shown when the query is subscribed and hidden after it
        // completes or fails, so an error still clears it.
        compositeSubscription.add(orderRepository.isComplain(orderId)
                .compose(RxUtil.<ComplainResultEntity>defaultSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingIndicator();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        hideLoadingIndicator();
                    }
                })
                .subscribe(new Action1<ComplainResultEntity>() {
                    @Override
                    public void call(ComplainResultEntity complainResultEntity) {
                        onComplainResult(complainResultEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleMsgError(throwable);
                    }
                }));
    }

    /**
     * Only statuses 1, 2 and 3 reach the view; 0 and any other value leave the screen unchanged.
     * The last argument is true for 1 and 2 and false for 3. For example, status 3 calls
     * showResult(orderId, contents, result, false).
     */
    private void onComplainResult(ComplainResultEntity result) {
        int status = TypeUtils.intOrZero(result.status);
        switch (status) {
            case 0:
                break;
            case 1:
            case 2:
            case 3:
                view.showResult(orderId,
                        TypeUtils.stringOrEmpty(result.contents),
                        TypeUtils.stringOrEmpty(result.result),
                        status != 3);
                break;
        }
    }

    @Override
    public void loadComplainTypes() {
        // Each emitted list is flattened into single items, and each item is converted by
        // ComplainVO.createFrom. toList gathers them back into one list that is emitted only after
        // the source completes, so the view receives all reasons in one call.
        compositeSubscription.add(userRepository.reqComplainMsg()
                .flatMapIterable(complain -> asIterable(complain))
                .map(ComplainVO::createFrom)
                .toList()
                .compose(RxUtil.<List<ComplainVO>>defaultSchedulers())
                .subscribe(this::showComplainMsgs, this::handleSubmitError));
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        orderId = orderUuid;
    }

    @Override
    public void submitComplain(String type) {
        // An empty or null type shows a toast prompt and sends no request.
        if(TextUtils.isEmpty(type)) {
            showToast("请选择投诉原因");
        } else {
            // The third request argument is always an empty string. Submit loading is shown and
            // hidden around the request in the same way as for the status query.
            compositeSubscription.add(orderRepository.reqComplainOrder(orderId, type, "")
                    .compose(RxUtil.<String>defaultSchedulers())
                    .doOnSubscribe(() -> showSubmitLoading())
                    .doAfterTerminate(() -> hideSubmitLoading())
                    .subscribe(result -> onComplainSubmitted(type, result), this::handleGlobalError));
        }
    }

    /**
     * The response string is not read; success is reported with the order id and the type that was
     * sent.
     */
    private void onComplainSubmitted(String type, String result) {
        view.showSubmitted(orderId, type);
    }

    /**
     * Only passes the list on as an Iterable so the stream can emit its elements one by one.
     */
    private static <T> Iterable<T> asIterable(List<T> list) {
        return list;
    }

    private void handleMsgError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * The view's hideLoading and setLoading(true) form the hide and show pair; the submit helpers
     * further down call the same two view methods.
     */
    final void hideLoadingIndicator() {
        view.hideLoading();
    }

    final void showLoadingIndicator() {
        view.setLoading(true);
    }

    private void showComplainMsgs(List<ComplainVO> complainVOs) {
        view.showComplainTypes(complainVOs);
    }

    /**
     * Despite its name, this handles failures of the reason list, not the submit; it shows the
     * same network_error resource as the other two handlers.
     */
    private void handleSubmitError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    final void showSubmitLoading() {
        view.setLoading(true);
    }

    final void hideSubmitLoading() {
        view.hideLoading();
    }

    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }
}
