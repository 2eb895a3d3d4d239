/*
 * Runs route searches for the map view: searchRoute asks AMapManager for a route between two
 * points, passes each result to view.showRoute and logs any error through KLog. The subscription
 * is added to BasePresenter's compositeSubscription, so its lifetime follows what that base class
 * does with it.
 */
package com.syrelio.driver.module.amap;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;

import javax.inject.Inject;

public class AMapPresenter extends BasePresenter implements AMapContract.Presenter {

    private final AMapContract.View view;
    private final AMapManager manager;

    @Inject
    public AMapPresenter(
            AMapContract.View view,
            AMapManager manager) {

        this.view = view;
        this.manager = manager;
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void searchRoute(final LatLonPoint from, final LatLonPoint to) {
        // An error only reaches the log and the view gets no call, so whatever route it last drew
        // stays on screen.
        compositeSubscription.add(
                manager.routeSearch(from, to).compose(RxUtil.applySchedulers())
                        .subscribe(result -> view.showRoute((DriveRouteResult) result)
                                , throwable -> KLog.e((Throwable) throwable)));
    }
}
