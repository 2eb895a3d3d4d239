/*
 * Defines both sides of the ongoing-order screen. The View renders the order, its address, price,
 * mileage, fares, arrival text, progress and push content, and it can reset its slide control. The
 * Presenter takes the order UUID, starts the order, loads the realtime fare and handles the slide
 * action. It also supplies the destination, current location, passenger phone and driver type, and
 * can switch navigation on or off.
 */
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
        void showPrice(double price);
        void showMileage(double mileage);
        void showFare(double fare);
        void showTotalFare(double totalFare);
        void showArrived(String content);
        void showOrderInvalidDialog(String title);
        void showPushContent(SocketPushContent content);
        /**
         * The remainingDistance and remainingTime values are boxed Integer, so callers may pass null.
         */
        void showProgress(Integer remainingDistance, Integer remainingTime);
        void resetSlideView();
        /**
         * Gives the presenter side access to the view's Context.
         */
        Context getContext();
    }

    interface Presenter extends IBasePresenter{
        void setOrderUuid(String uuid);
        void startOrder();
        void destroy();
        /**
         * Unlike the other presenter calls, this one takes the order UUID as an explicit argument.
         */
        void loadRealtimeFare(String orderUuid);
        void onSlideAction();
        AddressVO getDestination();
        LatLng getCurrentLocation();
        String getPassengerPhone();
        /**
         * Returns a primitive int, so a driver type must be present whenever this is called.
         */
        int getDriverType();
        void setNavigationEnabled(boolean enabled);
    }
}
