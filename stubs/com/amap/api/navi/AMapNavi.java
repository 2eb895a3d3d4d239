// Stand-in for the AMap SDK's AMapNavi: driving navigation on straight-line routes. GPS navigation and the
// aimless (no route) mode follow the position from Android's LocationManager; emulated navigation drives the
// route at the emulator speed, one step a second. Listeners hear of the position, the distance and time
// left, and the arrival, on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    /** Navigation following the real position. */
    public static final int GPS = 1;
    /** Navigation driving the route by itself. */
    public static final int EMULATOR = 2;
    /** onCalculateRouteFailure: no start given and no position known. */
    public static final int CALCULATE_ERROR_NO_START = 3;
    /** onCalculateRouteFailure: no end given. */
    public static final int CALCULATE_ERROR_NO_END = 6;
    /** onGetNavigationText type of the guidance sentences. */
    public static final int TEXT_NAVI = 1;

    /** Average driving speed in town, metres per second (36 km/h), for the time left in GPS navigation. */
    private static final float AVERAGE_SPEED = 10f;
    /** Within this many metres of the end, the car has arrived. */
    private static final float ARRIVE_METRES = 30f;
    private static final long EMULATOR_STEP_MS = 1000;

    private static AMapNavi instance;

    private interface Call {
        void to(AMapNaviListener listener);
    }

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private NaviRoute route;
    private int routeCount;
    private NaviInfo naviInfo;
    private int naviType;
    private boolean aimless;
    private boolean feeding;
    /** km/h */
    private int emulatorSpeed = 60;
    private double emulatorAlong;
    private NaviLatLng lastCoord;
    private float lastBearing;

    private final LocationListener feed = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable emulatorStep = new Runnable() {
        @Override
        public void run() {
            if (naviType != EMULATOR || route == null) return;
            emulatorAlong += emulatorSpeed / 3.6 * EMULATOR_STEP_MS / 1000.0;
            if (emulatorAlong >= route.length) {
                position(route.end(), route.bearingAt(route.length));
                update(0, 0);
                arrive(true);
                return;
            }
            position(route.pointAt(emulatorAlong), route.bearingAt(emulatorAlong));
            if (naviType != EMULATOR || route == null) return;
            double left = route.length - emulatorAlong;
            update(left, left / (emulatorSpeed / 3.6));
            if (naviType == EMULATOR) handler.postDelayed(this, EMULATOR_STEP_MS);
        }
    };

    private AMapNavi(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The one navigator, until destroy() drops it. */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi(context.getApplicationContext());
        return instance;
    }

    /** Adds a listener; it hears onInitNaviSuccess soon after. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Speed of emulated navigation, km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        if (speed > 0) emulatorSpeed = speed;
    }

    /**
     * The strategy number for route calculation from the driver's wishes. Avoiding and preferring
     * motorways at once is contradictory and throws IllegalArgumentException.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("a route can't both avoid and prefer motorways");
        }
        // Bit flags here, unlike the SDK, which returns its PathPlanningStrategy codes, so compare
        // no result with those.
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * Calculates a driving route from the first start (or the current position when none is given)
     * through the way points to the first end: straight lines, whatever the strategy. The listeners hear
     * onCalculateRouteSuccess or onCalculateRouteFailure; false when there is nothing to calculate.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : currentPosition();
        if (to == null || to.isEmpty() || start == null) {
            final int error = start == null ? CALCULATE_ERROR_NO_START : CALCULATE_ERROR_NO_END;
            post(new Call() {
                @Override
                public void to(AMapNaviListener l) {
                    l.onCalculateRouteFailure(error);
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(0));
        route = new NaviRoute(points);
        emulatorAlong = 0;
        naviInfo = info(route.length, route.length / AVERAGE_SPEED);
        final int[] ids = {++routeCount};
        post(new Call() {
            @Override
            public void to(AMapNaviListener l) {
                l.onCalculateRouteSuccess(ids);
            }
        });
        return true;
    }

    /** What is left of the calculated route, or null without one. */
    public NaviInfo getNaviInfo() {
        return naviInfo;
    }

    /** Starts navigating the calculated route, GPS or EMULATOR; false without a route. */
    public boolean startNavi(final int type) {
        if (route == null || (type != GPS && type != EMULATOR)) return false;
        handler.removeCallbacks(emulatorStep);
        naviType = type;
        emulatorAlong = 0;
        final String text = String.format(java.util.Locale.CHINA, "开始导航，全程%.1f公里，预计%d分钟",
                route.length / 1000.0, Math.round(naviInfo.getPathRetainTime() / 60.0));
        post(new Call() {
            @Override
            public void to(AMapNaviListener l) {
                l.onStartNavi(type);
                l.onGetNavigationText(TEXT_NAVI, text);
            }
        });
        if (type == EMULATOR) handler.postDelayed(emulatorStep, EMULATOR_STEP_MS);
        updateFeed();
        return true;
    }

    /** Ends navigation and drops the route. */
    public void stopNavi() {
        naviType = 0;
        route = null;
        naviInfo = null;
        handler.removeCallbacks(emulatorStep);
        updateFeed();
    }

    /**
     * Follows the position without a route (listeners hear onLocationChange).
     *
     * @param level what to announce on the way; the stand-in has no cameras or traffic to announce
     */
    public void startAimlessMode(int level) {
        aimless = true;
        updateFeed();
    }

    public void stopAimlessMode() {
        aimless = false;
        updateFeed();
    }

    /** Stops everything, drops the listeners and the navigator; getInstance makes a new one. */
    public void destroy() {
        aimless = false;
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    /** The calculated route's points, or null. For AMapNaviView, which draws it. */
    List<NaviLatLng> routePoints() {
        return route == null ? null : route.points;
    }

    private void updateFeed() {
        boolean want = aimless || naviType == GPS;
        if (want == feeding) return;
        feeding = want;
        if (!want) {
            locationManager.removeUpdates(feed);
            return;
        }
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, 0, 0, feed, Looper.getMainLooper());
            } catch (SecurityException e) {
                // without the permission no position comes, as on a device
            }
        }
        // start from the position known now, as a device's GPS would give it soon after starting
        final Location known = newestKnownFix();
        if (known != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (feeding) onFix(known);
                }
            });
        }
    }

    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> used = new ArrayList<>();
        if (all.contains(LocationManager.GPS_PROVIDER)) used.add(LocationManager.GPS_PROVIDER);
        if (all.contains(LocationManager.NETWORK_PROVIDER)) used.add(LocationManager.NETWORK_PROVIDER);
        return used;
    }

    private Location newestKnownFix() {
        Location best = null;
        for (String provider : providers()) {
            try {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException e) {
                // no permission: no position
            }
        }
        return best;
    }

    private NaviLatLng currentPosition() {
        if (lastCoord != null) return lastCoord;
        Location fix = newestKnownFix();
        return fix == null ? null : new NaviLatLng(fix.getLatitude(), fix.getLongitude());
    }

    private void onFix(Location fix) {
        NaviLatLng coord = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        float bearing = fix.hasBearing() ? fix.getBearing()
                : lastCoord != null && NaviRoute.distance(lastCoord, coord) > 1 ? NaviRoute.bearing(lastCoord, coord)
                : lastBearing;
        position(coord, bearing);
        if (naviType != GPS || route == null) return;
        double left = route.length - route.project(coord);
        update(left, left / AVERAGE_SPEED);
        if (naviType == GPS && route != null && NaviRoute.distance(coord, route.end()) <= ARRIVE_METRES) arrive(false);
    }

    private void position(NaviLatLng coord, float bearing) {
        lastCoord = coord;
        lastBearing = bearing;
        final AMapNaviLocation location = new AMapNaviLocation(coord, bearing);
        call(new Call() {
            @Override
            public void to(AMapNaviListener l) {
                l.onLocationChange(location);
            }
        });
    }

    private void update(double metresLeft, double secondsLeft) {
        naviInfo = info(metresLeft, secondsLeft);
        final NaviInfo info = naviInfo;
        call(new Call() {
            @Override
            public void to(AMapNaviListener l) {
                l.onNaviInfoUpdate(info);
            }
        });
    }

    private void arrive(final boolean emulated) {
        stopNavi();
        call(new Call() {
            @Override
            public void to(AMapNaviListener l) {
                l.onArriveDestination();
                l.onGetNavigationText(TEXT_NAVI, "到达目的地，本次导航结束");
                if (emulated) l.onEndEmulatorNavi();
            }
        });
    }

    private static NaviInfo info(double metres, double seconds) {
        return new NaviInfo((int) Math.round(Math.max(0, metres)), (int) Math.round(Math.max(0, seconds)));
    }

    /** Calls the listeners now (already on the main looper); a listener removed meanwhile is skipped. */
    private void call(Call call) {
        for (AMapNaviListener l : listeners) {
            if (listeners.contains(l)) call.to(l);
        }
    }

    private void post(final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                call(call);
            }
        });
    }
}
