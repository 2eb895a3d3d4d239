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
        void showSocketMessage(SocketData message);

        void setRefreshing(boolean isRefreshing);

        void finishRefresh();

        void showOrders(List<OrderSummaryVO> orders);

        void appendMessages(List<MessageVO> messages);

        void showOrderPush(SocketData data);

        /**
         * Toggles paging; the presenter is expected to switch it off once no more messages remain.
         */
        void setLoadMoreEnabled(boolean enabled);

        void setLoading(boolean loading);

        void showError(String error);

        void showHomePage(HomePageVO homePageVO);

        /**
         * Shown when there is nothing to list, instead of an empty list.
         */
        void showEmptyView();

        void showOrderStatus(OrderHomeStatusEntity statusEntity);

        void showUnreadCount(int unreadCount);

        void showStatus(int status);

        void showNotice(String notice);

        void setNoticeVisible(boolean visible);

        void showMessages(List<MessageVO> messages);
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

        /**
         * Returns the count last stored by the presenter, which checkUnreadMessages updates.
         */
        int getUnreadCount();
    }

}
