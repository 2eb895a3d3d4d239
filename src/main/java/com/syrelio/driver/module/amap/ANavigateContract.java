/*
 * Lists what a navigation map view must accept: camera placement, route drawing and routing,
 * markers for points and the destination, way points, traffic display flags, live navigation info
 * and the screen size. All points use LatLng.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * Contract between the navigation map and its presenter: the presenter turns MapEvents into these
 * view calls.
 */
public interface ANavigateContract {
    interface View extends IBaseView<Presenter> {
        void setScreenSize(int width, int height);

        void moveToLocation(LatLng point);

        void drawRoute(LatLng startPoint, LatLng endPoint);

        void postNaviInfo(NaviInfo info);

        void startAimlessNavi(LatLng point);

        void setRoute(LatLng startPoint, LatLng endPoint);

        void setTrafficLine(boolean trafficLine);

        void showMarker(LatLng point);

        void setWaypoints(LatLng waypointStart, LatLng waypointEnd);

        void setTrafficFlag(boolean trafficFlag);

        void showDestination(LatLng point);
    }

    /**
     * Adds no methods, so the view reaches its presenter only through IBasePresenter's members.
     */
    interface Presenter extends IBasePresenter {
    }
}
