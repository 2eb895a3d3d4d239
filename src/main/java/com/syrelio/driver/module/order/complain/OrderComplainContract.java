/*
 * View and presenter contract for the complaint screen. The presenter holds the order uuid, loads
 * any existing complaint and the reason list, and submits one reason as a string. The view renders
 * those three outcomes.
 */
package com.syrelio.driver.module.order.complain;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.ComplainVO;

import java.util.List;

/**
 * 投诉
 */
public interface OrderComplainContract {

    interface View extends IBaseView<Presenter> {

        /**
         * The order's complaint already made; editable is false once it is closed.
         */
        void showResult(String orderId, String contents, String result, boolean editable);

        void showSubmitted(String orderId, String type);

        void showComplainTypes(List<ComplainVO> list);
    }

    interface Presenter extends IBasePresenter {

        String getOrderUuid();

        /**
         * 查询订单是否已投诉
         */
        void loadComplainResult();

        /**
         * 加载投诉原因
         */
        void loadComplainTypes();

        int getDriverType();

        void setOrderUuid(String orderUuid);

        /**
         * The activity passes an empty string when no reason is selected.
         */
        void submitComplain(String type);
    }
}
