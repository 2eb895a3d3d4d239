/*
 * Defines the contract between the order popup screen and its presenter. The presenter loads and
 * acts on one order, identified by its uuid, and drives the view through countdown-aware button
 * and failure updates, order display, panel state and closing.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.OrderVO;

public interface OrderPopupContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();

        /**
         * 更新抢单按钮
         */
        void updateGrabButton(int countdown, int status);

        /**
         * 订单失效
         */
        void showOrderInvalid(int countdown, String reason);

        /**
         * 订单失败
         */
        void showFailure(int countdown, String failTitle, String message);

        /**
         * 显示订单
         */
        void showOrder(OrderVO order, LatLng myLatLng);

        /**
         * 打开订单详情
         */
        void openOrderDetail(String orderUuid);

        void showPanelCollapsed();

        void showPanelExpanded();

        void closeSelf();

        void setAssigned();

        void hideIgnoreButton();
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        void loadOrder();

        void grabOrder();

        /**
         * The view reads this when it posts map events while showing an order.
         */
        int getRemainingSeconds();

        void ignoreOrder();

        void destroy();
    }

}
