/*
 * Pairs the view and presenter of the price-check screen: the presenter fetches and submits the
 * order's fare and reports back through the view callbacks.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.vo.PassengerVO;

public interface PriceCheckContract {

    interface View extends IBaseView<Presenter> {

        void showPassenger(PassengerVO passengerVO);

        void showFare(OrderCostEntity orderCostEntity);

        void showCity(String city);

        void onFareSubmitted();

        void hideLoading();

    }

    interface Presenter extends IBasePresenter {

        String getPriceRules();

        /**
         * Sets the order that all fare requests use; it is needed before the fare is loaded or
         * submitted.
         */
        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        void loadFare();

        void submitFare(Integer highSpeedFee, Integer parkingFee, Integer otherFee);

        void locateCity();
    }
}
