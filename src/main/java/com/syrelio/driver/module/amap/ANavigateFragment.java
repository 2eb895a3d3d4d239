/*
 * Runs turn-by-turn and free-drive ("aimless") navigation on an AMap navigation view and reports
 * progress to the rest of the app as MapEvents. Commands arrive from ANavigatePresenter through
 * the View methods, and navigator callbacks come back through the listener overrides. A
 * destination given to setRoute is held in the two point lists until the navigator reports
 * readiness in onInitNaviSuccess. That method computes a drive route, and onCalculateRouteSuccess
 * starts guidance. The flags naviInitialized, aimlessMode and trafficFlag decide whether a new
 * route or traffic setting recalculates at once. In aimless mode the route callbacks do nothing
 * and the car icon follows location updates instead.
 */
package com.syrelio.driver.module.amap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.Car;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.assist.MapUtils;
import com.syrelio.driver.module.amap.dagger.ANavigateModule;
import com.syrelio.driver.module.amap.dagger.DaggerANavigateComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

public class ANavigateFragment extends ANavigateBaseFragment implements ANavigateContract.View {
    @Inject
    ANavigatePresenter presenter;
    @Inject
    UserRepository userRepository;
    /**
     * endPoint also acts as the duplicate check in setRoute, so a repeated destination does not
     * restart route calculation.
     */
    LatLng startPoint, endPoint;
    /**
     * After setRoute each list holds exactly one point, and onInitNaviSuccess does not calculate a
     * route while either list is empty.
     */
    protected final List<NaviLatLng> startNaviPoints = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> endNaviPoints = new ArrayList<NaviLatLng>();
    LatLng waypointStart, waypointEnd;
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;
    private AMap aMap;
    private AMapNavi aMapNavi;
    private int screenWidth, screenHeight;
    /**
     * Becomes true on the first init callback outside aimless mode. After that, setRoute and
     * setTrafficFlag recalculate at once instead of waiting for the callback.
     */
    private boolean naviInitialized;
    private float carBearing;
    /**
     * aimlessMode is set by startAimlessNavi and cleared only in onDestroy, so once free drive
     * starts, route calculation and navi-info posting stay off for the rest of this fragment's
     * life.
     */
    private boolean aimlessMode, trafficFlag;
    private MapUtils mapUtils;
    /**
     * Holds the pending lock-recovery timer so that a later map-mode change can cancel it.
     */
    private Subscription refreshSubscription;

    /**
     * Needs mAMapNaviView to be bound already. It registers this fragment as the navigator and
     * view listener, which is what routes the callbacks further down back into this class.
     */
    private void initNaviView(Bundle bundle) {
        aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setEmulatorNaviSpeed(100);
        mAMapNaviView.onCreate(bundle);
        mAMapNaviView.setAMapNaviViewListener(this);
        // Each new navi view brings its own map.
        aMap = mAMapNaviView.getMap();
        MapUtils.initMapView(getContext(), aMap, mAMapNaviView, userRepository);
        mAMapNaviView.setNaviMode(1);// 导航视角
        mAMapNaviView.setTrafficLine(true);// 显示交通状况
    }

    /**
     * Animates to the point at zoom 15 with no tilt and bearing 0 over 800 ms. The Long is the
     * timer tick, which is ignored; it is taken only so the method fits the timer lambda.
     */
    private void moveCamera(LatLng point, Long l) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 15f, 0, 0)), 800, null);
    }

    private void recoverLock(Long l) {
        mAMapNaviView.recoverLockMode();
    }

    public static ANavigateFragment newInstance() {
        return new ANavigateFragment();
    }

    @Override
    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /**
     * changeLatLng only pans, so the current zoom stays; a null point, possible from event type
     * 103, is ignored.
     */
    @Override
    public void moveToLocation(LatLng point) {
        if (point != null) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(point));
        }
    }

    @Override
    public void drawRoute(LatLng startPoint, LatLng endPoint) {

    }

    /**
     * Wraps non-null info in a type 202 event for other subscribers; the presenter's switch has no
     * 202 case, so it does not act on it.
     */
    @Override
    public void postNaviInfo(NaviInfo info) {
        if (info != null) {
            EventBus.getDefault().post(new MapEvent(202, info));
        }
    }

    /**
     * The mode flag is set before the navigator is stopped and restarted, so that route callbacks
     * arriving afterwards skip route work. The map is cleared and mapUtils reset before the car is
     * drawn at point with the last recorded bearing. point must be non-null.
     */
    @Override
    public void startAimlessNavi(LatLng point) {
        aimlessMode = true;
        aMapNavi.stopNavi();
        aMap.clear();
        aMapNavi.startAimlessMode(3);
        mapUtils.reset();
        Car car = new Car();
        car.setId("10000");
        car.setLat(point.latitude);
        car.setLng(point.longitude);
        car.setAngle(carBearing);
        car.setResId(R.drawable.map_icon_car);
        mapUtils.drawCar(car, aMap);
        // Waits 800 ms, then centres the camera on the starting point; errors are only logged.
        Observable.timer(800, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe(aLong -> moveCamera(point, aLong), throwable -> KLog.e(throwable));
    }

    /**
     * Destinations are compared by exact double equality, and only the end point is compared. If
     * the end stays at (30.1, 120.2) and only the start changes, the call returns early and the
     * old start is kept. endPoint must be non-null.
     */
    @Override
    public void setRoute(LatLng startPoint, LatLng endPoint) {
        if (this.endPoint != null && this.endPoint.latitude == endPoint.latitude && this.endPoint.longitude == endPoint.longitude) {
            return;
        }
        startNaviPoints.clear();
        endNaviPoints.clear();
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        startNaviPoints.add(new NaviLatLng(this.startPoint.latitude, this.startPoint.longitude));
        endNaviPoints.add(new NaviLatLng(this.endPoint.latitude, this.endPoint.longitude));
        // When the navigator is not ready yet, the points wait for the real init callback to use
        // them.
        if (naviInitialized) {
            onInitNaviSuccess();
        }
    }

    /**
     * Reads the current options, sets the traffic line and traffic-info updates to the same value,
     * then writes the options back.
     */
    @Override
    public void setTrafficLine(boolean trafficLine) {
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        options.setTrafficLine(trafficLine);
        options.setTrafficInfoUpdateEnabled(trafficLine);
        mAMapNaviView.setViewOptions(options);
    }

    @Override
    public void showMarker(LatLng point) {
        if (point != null) {
            MapUtils.showMarker(getContext(), point, aMap);
        }
    }

    @Override
    public void setWaypoints(LatLng waypointStart, LatLng waypointEnd) {
        this.waypointStart = waypointStart;
        this.waypointEnd = waypointEnd;
    }

    /**
     * Reruns the init path so that the route is recalculated once the navigator is ready.
     */
    @Override
    public void setTrafficFlag(boolean trafficFlag) {
        this.trafficFlag = trafficFlag;
        if (naviInitialized) {
            onInitNaviSuccess();
        }
    }

    @Override
    public void showDestination(LatLng point) {
        if (point != null) {
            MapUtils.showDestination(getContext(), point, aMap);
        }
    }

    /**
     * Injection happens here, so presenter and userRepository are set before onCreateView uses
     * them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerANavigateComponent.builder()
                .appComponent(getAppComponent())
                .aNavigateModule(new ANavigateModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anavigate, container, false);
        ButterKnife.bind(this, rootView);
        // mapUtils and the navi view must exist before the presenter starts delivering events,
        // because several View methods use aMap and aMapNavi directly.
        mapUtils = new MapUtils();
        initNaviView(savedInstanceState);
        presenter.registerEventBus();
        return rootView;
    }

    /**
     * The presenter's subscribe and unsubscribe are paired with resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        presenter.unsubscribe();
    }

    /**
     * Stops both navigation modes before destroying the navigator.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        aimlessMode = false;
        aMapNavi.stopAimlessMode();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
    }

    /**
     * Removing the presenter from the bus here stops events from reaching the View methods once
     * the map view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAMapNaviView.onDestroy();
        presenter.unregisterEventBus();
    }

    /**
     * Outside aimless mode, posts the current navi info and starts guidance on the route just
     * calculated.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        if (!aimlessMode) {
            postNaviInfo(aMapNavi.getNaviInfo());
            if (trafficFlag) {
            }
            aMapNavi.startNavi(1);
        }
    }

    /**
     * Serves both as the navigator's readiness callback and as the recalculation path called from
     * setRoute and setTrafficFlag. In aimless mode it returns before naviInitialized is set.
     * Otherwise it clears the map, stops any running guidance, posts a type 201 event and requests
     * a drive route; the result comes back in onCalculateRouteSuccess.
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        if (aimlessMode) {
            return;
        }
        naviInitialized = true;
        if (startNaviPoints.isEmpty() || endNaviPoints.isEmpty()) {
            return;
        }
        aMap.clear();
        aMapNavi.stopNavi();
        EventBus.getDefault().post(new MapEvent(201));
        // Stays 0 if strategyConvert throws, so a route is still requested with the default
        // strategy.
        int strategy = 0;
        try {
            strategy = this.aMapNavi.strategyConvert(false, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.aMapNavi.calculateDriveRoute(startNaviPoints, endNaviPoints, null, strategy);
    }

    /**
     * Every update records the bearing used for the car icon and posts a type 203 event. Only in
     * aimless mode does it also redraw the car and recentre the camera; location must be non-null.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        KLog.d(location.getCoord().getLatitude() + "," + location.getCoord().getLongitude());
        carBearing = location.getBearing();
        EventBus.getDefault().post(new MapEvent(203, location));
        if (aimlessMode) {
            LatLng point = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            Car car = new Car();
            car.setId("10000");
            car.setLat(point.latitude);
            car.setLng(point.longitude);
            car.setAngle(carBearing);
            car.setResId(R.drawable.map_icon_car);
            mapUtils.drawCar(car, aMap);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 15f, 0, 0)), 800, null);
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
        super.onNaviInfoUpdate(info);
        if (!aimlessMode) {
            postNaviInfo(info);
        }
    }

    /**
     * Only flag 1 is handled. Each such change cancels the pending timer and starts a new one, so
     * only the last change counts: changes at 0 s and 3 s give one recovery at 8 s.
     */
    @Override
    public void onNaviMapMode(int flag) {
        if (flag == 1) {
            if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
                refreshSubscription.unsubscribe();
            }
            // 5秒后恢复锁车模式
            refreshSubscription = Observable.timer(5, TimeUnit.SECONDS).compose(RxUtil.applySchedulers()).subscribe(aLong -> recoverLock(aLong), throwable -> KLog.e(throwable));
        }
    }
}
