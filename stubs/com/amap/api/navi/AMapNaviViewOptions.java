// Stand-in for the AMap SDK's AMapNaviViewOptions: display options of an AMapNaviView. The stand-in has no
// traffic data, so the traffic options are kept but draw nothing different.
package com.amap.api.navi;

public class AMapNaviViewOptions {

    boolean trafficLine;
    boolean trafficInfoUpdateEnabled;

    /** Colour the route by traffic. */
    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    /** Keep fetching traffic along the route. */
    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        this.trafficInfoUpdateEnabled = enabled;
    }
}
