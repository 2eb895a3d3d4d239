/*
 * Declares both sides of the order detail screen. The presenter loads one order, chosen by its
 * uuid, and pushes it to the View along with price, city and socket-push callbacks, and the View
 * turns each result into a display, a dialog or navigation. The presenter also answers reads the
 * screen makes from the last loaded order, such as passenger, phone and price. It also runs the
 * two driver actions, reminding payment and departing.
 */
package com.syrelio.driver.module.order.detail;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketPushContent;

/**
 * 订单详情
 */
public interface OrderDetailContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 显示金额
         */
        void showPrice(double amount);

        void showOrder(OrderVO order);

        /**
         * 推送的订单变化(乘客取消、后台关闭)，确认后重新加载订单
         */
        void showSocketPush(SocketPushContent data);

        /**
         * 订单被改派，确认后关闭页面
         */
        void showPushUpdate(SocketPushContent data);

        /**
         * 当前所在城市
         */
        void setCity(String cityName);

        /**
         * 出发成功，打开该订单
         */
        void openOrder(String orderUuid);

        /**
         * 订单不可查看，确认后关闭页面
         */
        void showOrderInvalidDialog(String message);

        /**
         * 关闭现金收款对话框
         */
        void dismissCashDialog();

        /**
         * 出发确认对话框
         */
        void showDepartDialog();
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void onDestroy();

        /**
         * Expected before any load or action, since each of them sends this uuid.
         */
        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        /**
         * 先读缓存的订单
         */
        void loadOrder();

        /**
         * 从服务端重新读取订单
         */
        void refreshOrder();

        /**
         * In the presenter below, loadOrder is the false case and refreshOrder the true case of
         * this call.
         */
        void reloadOrder(boolean fromServer);

        int getDriverType();

        PassengerVO getPassenger();

        OrderCostEntity getPriceInfo();

        String getPassengerPhone();

        /**
         * 提醒乘客支付
         */
        void remindPay();

        /**
         * 出发去接乘客
         */
        void depart();
    }
}
