// Stand-in for the AMap SDK's AMapLocationClient: reads positions from Android's LocationManager (GPS and
// network providers) and reports one AMapLocation per interval on the main looper: the newest fix, or an
// error report while there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean permissionDenied;
    private Location newestFix;
    private Location previousReported;
    private AMapLocation lastLocation;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (newestFix == null || location.getTime() >= newestFix.getTime()) newestFix = location;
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

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) lastLocation = location;
            for (AMapLocationListener l : listeners) l.onLocationChanged(location);
            handler.postDelayed(this, Math.max(1000, option.getInterval()));
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Adds a listener for the reports. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** Starts listening to the providers; the first report comes at once, then one per interval. */
    public void startLocation() {
        if (started) return;
        started = true;
        permissionDenied = false;
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, 0, 0, providerListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                permissionDenied = true;
            }
        }
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
        locationManager.removeUpdates(providerListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The last good report, or the providers' newest fix when nothing was reported yet, or null. */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) return lastLocation;
        Location fix = newestFix();
        return fix == null ? null : new AMapLocation(fix);
    }

    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> used = new ArrayList<>();
        if (all.contains(LocationManager.GPS_PROVIDER)) used.add(LocationManager.GPS_PROVIDER);
        if (all.contains(LocationManager.NETWORK_PROVIDER)) used.add(LocationManager.NETWORK_PROVIDER);
        return used;
    }

    private Location newestFix() {
        Location best = newestFix;
        for (String provider : providers()) {
            Location l;
            try {
                l = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    private AMapLocation locate() {
        Location fix = newestFix();
        if (fix == null) {
            return new AMapLocation(permissionDenied
                    ? AMapLocation.ERROR_CODE_NO_PERMISSION
                    : AMapLocation.ERROR_CODE_NO_FIX);
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.isSensorEnable() && !fix.hasBearing() && previousReported != null
                && previousReported.distanceTo(fix) > 1) {
            location.setBearing(previousReported.bearingTo(fix));
        }
        previousReported = location;
        return location;
    }
}
