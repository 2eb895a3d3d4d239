/*
 * Runs navigation for one route between two points passed in the launching intent. start puts the
 * origin and destination in as extras, and onCreate copies them into the base activity's start and
 * end lists and sets up the navigation view. Once navigation reports it is ready, a drive route is
 * calculated from those lists. If the map leaves lock mode, a five-second timer restores it, and a
 * spoken prompt plays on pause only after the user chose to exit.
 */
package com.syrelio.driver.module.amap.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.util.SpeechUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class SingleRouteCalculateActivity extends BaseNaviActivity {
    private Subscription routeSubscription;
    /**
     * Set by both exit paths and read in onPause; it is never set back to false.
     */
    private boolean exitRequested = false;

    public static void start(Context context, LatLng origin, LatLng dest) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("ORIGIN", origin);
        intent.putExtra("DEST", dest);
        context.startActivity(intent);
    }

    /**
     * The emitted timer value is ignored; only the timing matters.
     */
    private void recoverMapLock(Long l) {
        this.naviView.recoverLockMode();
    }

    private void initRoutePoints() {
        // Depends on both extras that start sets, since getParcelableExtra returns null for a key
        // that is missing.
        LatLng latLng = (LatLng) this.getIntent().getParcelableExtra("ORIGIN");
        LatLng latLng2 = (LatLng) this.getIntent().getParcelableExtra("DEST");
        this.startLatLng = new NaviLatLng(latLng.latitude, latLng.longitude);
        this.endLatLng = new NaviLatLng(latLng2.latitude, latLng2.longitude);
        this.startList.add(this.startLatLng);
        this.endList.add(this.endLatLng);
    }

    @Override
    public void onBackPressed() {
        this.exitRequested = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initRoutePoints();
        this.setContentView(R.layout.activity_navigate);
        this.naviView = (AMapNaviView) this.findViewById(R.id.navi_view);
        // Passes the saved state on to the navigation view, which needs its own lifecycle calls.
        this.naviView.onCreate(bundle);
        // Registers this activity for view events such as onNaviBackClick and onNaviMapMode.
        this.naviView.setAMapNaviViewListener(this);
        SpeechUtil.speakText(this, "\u5bfc\u822a\u5f00\u59cb");
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int strategy;
        try {
            strategy = this.aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the route preferences fails, the route is still calculated, using
            // strategy 0 instead of stopping.
            strategy = 0;
        }
        this.aMapNavi.calculateDriveRoute(this.startList, this.endList, this.wayList, strategy);
    }

    @Override
    public boolean onNaviBackClick() {
        this.exitRequested = true;
        this.finish();
        return true;
    }

    @Override
    public void onNaviMapMode(int n) {
        // after the map leaves lock mode, restore it five seconds later
        if (n == 1) {
            // Cancels any pending restore, so repeated mode changes restart the five-second wait
            // instead of adding more timers.
            if (this.routeSubscription != null && !this.routeSubscription.isUnsubscribed()) {
                this.routeSubscription.unsubscribe();
            }
            // Errors from the timer are only logged.
            this.routeSubscription = Observable.timer(5L, TimeUnit.SECONDS).compose(RxUtil.applySchedulers()).subscribe(l -> recoverMapLock(l), throwable -> KLog.e(throwable));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an exit through the back key or the navigation back button plays the closing
        // prompt; any other pause stays silent.
        if (this.exitRequested) {
            SpeechUtil.speakText(this.getApplicationContext(), "\u5bfc\u822a\u7ed3\u675f");
        }
    }
}
