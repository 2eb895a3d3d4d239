package com.syrelio.driver.module.order.ongoing;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.AddressVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketPushContent;

public interface OrderOngoingContract {
    interface View extends IBaseView<Presenter> {

        void showOrder(OrderVO order);
        void showAddress(AddressVO address);
        void showDistance(double distance);
        void showDuration(double duration);
        void showFare(double fare);
        void showBalance(double balance);
        void showMessage(String content);
        void showTitle(String title);
        void showPushContent(SocketPushContent content);
        /**
         * The status and total values are boxed Integer, so callers may pass null.
         */
        void showProgress(Integer status, Integer total);
        void resetSlideView();
        Context getContext();
    }

    interface Presenter extends IBasePresenter{
        void loadOrder(String uuid);
        void cancelOrder();
        void finishOrder();
        void reportStatus(String status);
        void startNavigation();
        AddressVO getDestination();
        LatLng getCurrentLocation();
        String getOrderUuid();
        /**
         * Returns a primitive int, so an order status must be present whenever this is called.
         */
        int getOrderStatus();
        void setNavigationEnabled(boolean enabled);
    }
}
