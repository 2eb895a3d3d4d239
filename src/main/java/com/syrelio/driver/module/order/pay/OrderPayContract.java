package com.syrelio.driver.module.order.pay;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.WxpayInfo;

/**
 * 现金代付: the driver pays the fare received in cash through the platform.
 */
public interface OrderPayContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 调起微信支付
         */
        void wxPay(WxpayInfo info);

        /**
         * 调起支付宝支付
         */
        void alipay(String orderInfo);

        /**
         * Closes the pay screen once the payment succeeded.
         */
        void finishPay();

        /**
         * Reports the failure; the screen stays open for another try.
         */
        void payFailed();

        /**
         * 乘客已支付
         */
        void onOrderStateChanged();

        /**
         * 应付金额
         */
        void showPayAmount(double amount);
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderId);

        /**
         * spbillCreateIp is the device IPv4 address, or empty when none is found.
         */
        void payByWechat(String spbillCreateIp);

        String getOrderUuid();

        void payByAlipay();

        void payByBalance();

        int getDriverType();

        /**
         * Registers for the pay results and order pushes; destroy unregisters.
         */
        void init();

        void destroy();
    }
}
