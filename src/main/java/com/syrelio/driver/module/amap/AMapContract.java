/*
 * Defines the two sides of the map screen: the presenter searches for a driving route between two
 * points, and the view draws the DriveRouteResult it gets back.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface AMapContract {
    interface View extends IBaseView<Presenter>{
        void showRoute(DriveRouteResult result);
    }

    interface Presenter extends IBasePresenter{
        void searchRoute(LatLonPoint fromAndTo, LatLonPoint fromAndTo2);
    }
}
