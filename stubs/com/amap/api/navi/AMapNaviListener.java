// Stand-in for the AMap SDK's AMapNaviListener: receives AMapNavi's events on the main looper.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {

    /** The navigator is ready: sent to each listener once after it is added. */
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    /** @param errorCode AMapNavi.CALCULATE_ERROR_NO_START or AMapNavi.CALCULATE_ERROR_NO_END */
    void onCalculateRouteFailure(int errorCode);

    /** @param naviType AMapNavi.GPS or AMapNavi.EMULATOR */
    void onStartNavi(int naviType);

    void onLocationChange(AMapNaviLocation location);

    void onNaviInfoUpdate(NaviInfo info);

    /** A sentence to speak to the driver; type is AMapNavi.TEXT_NAVI. */
    void onGetNavigationText(int type, String text);

    void onArriveDestination();

    void onEndEmulatorNavi();
}
