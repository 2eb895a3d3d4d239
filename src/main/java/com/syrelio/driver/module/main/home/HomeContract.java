package com.syrelio.driver.module.main.home;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;

import java.util.List;

/**
 * Contract between the home screen view and its presenter.
 */
public interface HomeContract {
    interface View extends IBaseView<Presenter> {
        void showSystemNotice(SocketData message);

        void onNetworkStateChanged(boolean isNetworkAvailable);

        void stopLoading();

        void showAppointments(List<OrderSummaryVO> orders);

        void appendMessages(List<MessageVO> messages);

        void showOrderNotice(SocketData data);

        void onLocationStateChanged(boolean locationSuccess);

        void setLoading(boolean loading);

        void showError(String error);

        void showHomePage(HomePageVO homePageVO);

        /**
         * Asks for the appointment list again, after an order could not be loaded.
         */
        void reloadNotice();

        void showOrderHomeStatus(OrderHomeStatusEntity statusEntity);

        void setUnreadMessageCount(int unreadCount);

        void setOrderPoolCount(int num);

        void openOrderDetail(String orderId);

        void onServerStateChanged(boolean isServerAvailable);

        void setMessages(List<MessageVO> messages);
    }

    interface Presenter extends IBasePresenter {

        void loadOrderList();

        void loadHomePage();

        void loadMessages();

        void loadNotice();

        void checkUnreadMessages();

        /**
         * Reports a duty state change; last is forwarded as given.
         */
        void updateOrderStatus(int duty, String last);

        void loadOrderDetail(String orderId);

        void onRefresh();

        void startLocating();

        void stopLocating();

        void refreshOrders();

        int getDriverType();
    }

}
