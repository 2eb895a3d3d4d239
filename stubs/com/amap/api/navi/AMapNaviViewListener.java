// Stand-in for the AMap SDK's AMapNaviViewListener: receives what the driver does on an AMapNaviView.
package com.amap.api.navi;

public interface AMapNaviViewListener {

    /** 1 when the driver moves the map away from the car (lock mode ends), 0 when lock mode returns. */
    void onNaviMapMode(int mode);

    /** The view's back button was pressed; true when the listener handled it. */
    boolean onNaviBackClick();
}
