/*
 * View and presenter contract for the fare screen. loadFare answers through showFare, submitFare
 * through onFareSubmitted, and locateCity through showCity.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;

/**
 * 输入费用（专车）：显示计价，司机填写实际费用后提交给乘客
 */
public interface PriceInputContract {

    interface View extends IBaseView<Presenter> {

        void showFare(OrderCostEntity costEntity);

        /**
         * 当前所在城市，决定客服电话
         */
        void showCity(String city);

        /**
         * 费用已提交
         */
        void onFareSubmitted();
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderUuid);

        void loadFare();

        /**
         * actualFare is the driver's typed amount; the activity calls this only with values above
         * zero.
         */
        void submitFare(double actualFare);

        void locateCity();
    }
}
