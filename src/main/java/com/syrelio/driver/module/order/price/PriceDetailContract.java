/*
 * Pairs the price screen's view, which shows a cost entity, with a presenter that holds the order
 * id, runs one of three fare requests and supplies the pricing rules value.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;

public interface PriceDetailContract {

    interface View extends IBaseView<Presenter> {
        void showCost(OrderCostEntity entity);
    }

    interface Presenter extends IBasePresenter {
        void setOrderUuid(String orderUuid);
        String  getOrderUuid();
        void fetchRealtimeFare();
        void fetchOrderFare();
        void fetchFareItems();
        String getPriceRules();
    }
}
