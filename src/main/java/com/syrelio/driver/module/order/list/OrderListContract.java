/*
 * Pairs the order-list screen with its presenter: the view shows, appends and opens orders, and
 * the presenter handles selection, paging and refresh.
 */
package com.syrelio.driver.module.order.list;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.List;

public interface OrderListContract {

    interface View extends IBaseView<Presenter> {

        void showOrders(List<OrderSummaryVO> orders);

        /**
         * In the fragment, navigateTo opens the ongoing-order screen and openOrderDetail opens the
         * detail activity.
         */
        void navigateTo(String orderUuid);

        void appendOrders(List<OrderSummaryVO> orders);

        void openOrderDetail(String orderUuid);

        void reload();

        void stopLoading();
    }

    interface Presenter extends IBasePresenter {
        void selectOrder(String orderUuid);

        int getOrderMode();

        void refresh();

        void loadMore();
    }

}
