package com.syrelio.driver.module.amap;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.syrelio.driver.common.BaseFragment;

/**
 * Base of the navigation map fragment: it listens to the navigator and to the navi view. Every
 * callback does nothing here; the fragment overrides the ones it uses.
 */
public abstract class ANavigateBaseFragment extends BaseFragment implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Empty defaults let the fragment override only the callbacks it needs. Any callback left
     * alone is simply dropped.
     */
    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    /**
     * Navigation text is dropped here, whereas BaseNaviActivity speaks it; override this to voice
     * it.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    /**
     * The embedded map has no back button of its own to handle.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
