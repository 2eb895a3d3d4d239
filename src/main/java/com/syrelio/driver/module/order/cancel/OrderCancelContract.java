/*
 * Declares the view and presenter of the cancel-order screen. The presenter stores an order uuid,
 * loads a description and a list of reasons for the view to show, and submits a cancellation that
 * the view hears about through onOrderCancelled.
 */
package com.syrelio.driver.module.order.cancel;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CancelDesVO;
import com.syrelio.driver.module.vo.CancelReasonVO;

import java.util.List;

public interface OrderCancelContract {
    interface View extends IBaseView<Presenter> {

        void showDescription(CancelDesVO vo);

        void showReasons(List<CancelReasonVO> list);

        void onOrderCancelled(String orderUuid);
    }

    interface Presenter extends IBasePresenter {

        /**
         * The order that setOrderUuid stored.
         */
        String getOrderUuid();

        /**
         * 提交取消
         */
        void cancelOrder(String reason);

        /**
         * 订单确认提示
         */
        void loadCancelDescription();

        /**
         * 加载原因
         */
        void loadCancelReasons();

        void setOrderUuid(String orderUuid);

    }
}
