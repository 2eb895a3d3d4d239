/*
 * Pairs the home screen's view and presenter interfaces. Presenter methods start loads, deletes,
 * locating and event-bus registration, and all but getDriverType return nothing. Results and state
 * changes therefore come back through the View's show, set, append, remove, open and on...Changed
 * callbacks rather than as return values.
 */
package com.syrelio.driver.module.main.home;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;

import java.util.List;

public interface HomeContract {
    /**
     * Implemented by the home screen; every method is a callback the presenter uses to push data
     * or state into it.
     */
    interface View extends IBaseView<Presenter> {
        void showSystemNotice(SocketData message);

        void onNetworkStateChanged(boolean isNetworkAvailable);

        void stopLoading();

        void showAppointments(List<OrderSummaryVO> orders);

        void appendMessages(List<MessageVO> messages);

        void showOrderNotice(SocketData data);

        void onLocationStateChanged(boolean locationSuccess);

        void setLoading(boolean loading);

        void openOrderOngoing(String orderId);

        void showHomePage(HomePageVO homePageVO);

        /**
         * Asks for the appointment list again, after an order could not be loaded.
         */
        void reloadAppointments();

        void showOrderHomeStatus(OrderHomeStatusEntity statusEntity);

        void removeMessage(int position);

        void setOrderPoolCount(int num);

        void openOrderDetail(String orderId);

        void onServerStateChanged(boolean isServerAvailable);

        void setMessages(List<MessageVO> messages);
    }

    /**
     * Commands from the screen to the presenter; apart from getDriverType, each returns void, so
     * its outcome can only be seen through a View callback.
     */
    interface Presenter extends IBasePresenter {

        void loadHomeStatus();

        void registerEventBus();

        void unregisterEventBus();

        void loadAppointments();

        void loadWorkInfo();

        /**
         * Deletes the home message with the given uuid; position is its row in the list.
         */
        void deleteMessage(int position, String uuid);

        void loadOrderDetail(String orderId);

        void loadOrderPoolCount();

        void startLocating();

        void loadMoreMessages();

        void refreshMessages();

        /**
         * The only method answered synchronously, as a plain int returned to the caller.
         */
        int getDriverType();
    }

}
