// Stand-in for the AMap SDK's RideRouteResult: the app only names the type in its route listener; it
// never asks for such a route, so nothing makes one.
package com.amap.api.services.route;

public class RideRouteResult {

    private RideRouteResult() {
    }
}
