/*
 * Shows an AMap map, draws a driving route between two points and reacts to MapEvent messages from
 * the EventBus. A type 3 event stores the endpoints and order status and asks the presenter for a
 * route, which comes back through showRoute. updateRoute draws only once the map has loaded and a
 * result is present, so whichever of onMapLoaded or showRoute arrives last does the drawing. Other
 * event types mark a location, change the route padding, fit the camera to two points, or draw
 * start and end markers after a delay. The map view's lifecycle follows the fragment's own
 * callbacks.
 */
package com.syrelio.driver.module.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.amap.assist.DrivingRouteOverlay;
import com.syrelio.driver.module.amap.assist.MapUtils;
import com.syrelio.driver.module.amap.dagger.AMapModule;
import com.syrelio.driver.module.amap.dagger.DaggerAMapComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class AMapFragment extends BaseFragment implements AMapContract.View{
    /**
     * Pixel padding on every side of the route camera fit; updateRoute adds topPadding and
     * bottomPadding on top of it.
     */
    private static final int routePadding = 80;
    @BindView(R.id.map_view)
    MapView mMapView;
    @Inject
    AMapPresenter presenter;

    private AMap map;
    /**
     * Set when the map reports it has loaded; until then updateRoute draws nothing.
     */
    private boolean mapLoaded;

    private DriveRouteResult routeResult;

    /**
     * Extra top and bottom padding from a type 5 event, added to routePadding; for example, a
     * topPadding of 120 gives 200 at the top.
     */
    private int topPadding;
    private int bottomPadding;

    /**
     * Picks the marker icons in updateRoute and is set by type 3 events.
     */
    private int orderStatus = 2;
    private int orderType = 2;

    /**
     * Route endpoints from the latest type 3 event; requestRoute does nothing while either is
     * null.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /**
     * The MapView must receive onCreate before getMap() is used; each new view brings its own map.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);

        map = mMapView.getMap();
        // 设置加载监听
        map.setOnMapLoadedListener(() -> onMapLoaded());
        //设置是否有地图的缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
    }

    private void showLocation(LatLng latLng) {
        if (latLng == null)
            return;

        MapUtils.addStartMarker(getContext(), latLng, map);
        // Animates over 800 ms to zoom level 15 centred on the point; the null callback means
        // nothing runs when the animation ends.
        map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 15),
                800,
                null);
    }

    private void scheduleRouteDraw(LatLng latLng1, LatLng latLng2, int extraBottom) {
        // Clears at once, so the old route and markers are gone during the 800 ms wait before
        // showRouteEnds draws.
        map.clear();

        // 延时后再绘制起点和终点
        Observable.timer(
                800,
                TimeUnit.MILLISECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(tick -> showRouteEnds(latLng1, latLng2, extraBottom, (Long) tick));
    }

    /**
     * Without a start point nothing is drawn; without an end point only the start marker is drawn
     * and the span fit is skipped.
     */
    private void showRouteEnds(LatLng latLng1, LatLng latLng2, int extraBottom, Long tick) {
        if (latLng1 == null)
            return;

        MapUtils.addStartMarker(getContext(), latLng1, map);
        if (latLng2 == null)
            return;

        MapUtils.addEndMarker(getContext(), latLng2, map);

        // Bottom padding grows with extraBottom plus a fixed 240; for example, extraBottom 100 gives
        // 340 px.
        int bottom = extraBottom + 96 + 144;
        MapUtils.zoomToSpan(map, latLng1, latLng2, 80, 80, 80, bottom);
    }

    public static AMapFragment newInstance() {
        return new AMapFragment();
    }

    private void updateRoute() {
        if(!mapLoaded)
            return;
        if(routeResult == null)
            return;
        // Clears everything on the map, including markers from showLocation or showRouteEnds,
        // before the route is redrawn.
        map.clear();

        LatLng start = new LatLng(routeResult.getStartPos().
                getLatitude(),
                routeResult.getStartPos().getLongitude());
        LatLng end = new LatLng(routeResult.getTargetPos().
                getLatitude(),
                routeResult.getTargetPos().getLongitude());

        Bitmap startBitmap;
        Bitmap endBitmap;
        // Status 1, 3 or 4 puts map_icon_car at the start and public_pic_qidian at the end; any
        // other status uses public_pic_qidian and public_pic_zhongdian.
        if (orderStatus == 1 || orderStatus == 3 || orderStatus == 4) {
            startBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.map_icon_car);
            endBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.public_pic_qidian);
        } else {
            startBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.public_pic_qidian);
            endBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.public_pic_zhongdian);
        }
        map.addMarker(new MarkerOptions().position(start).
                title("起点")
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
        map.addMarker(new MarkerOptions().position(end).
                title("终点")
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));

        // Only the first path of the result is drawn.
        DrivePath drivePath = routeResult.getPaths().get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                getContext(), map, drivePath,
                routeResult.getStartPos(),
                routeResult.getTargetPos(), null);
        drivingRouteOverlay.setColorfulLine(false);//是否用颜色展示交通拥堵情况
        drivingRouteOverlay.setNodeIconVisible(false);
        drivingRouteOverlay.addToMap();//添加驾车路线到地图上
        drivingRouteOverlay.zoomToSpan();


        // The bounds come from startPoint and endPoint, not from the result's positions, so they
        // follow the last type 3 event.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.getLatitude(),
                startPoint.getLongitude()));
        builder.include(new LatLng(endPoint.getLatitude(),
                endPoint.getLongitude()));
        // Top and bottom add the event padding to routePadding; for example, topPadding 120 and
        // bottomPadding 300 give 200 at the top, 380 at the bottom and 80 on the sides.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                routePadding, routePadding, topPadding + routePadding,
                bottomPadding + routePadding);
        mMapView.getMap().animateCamera(cameraUpdate,
                200, null);
    }

    /**
     * Runs from the map's load listener and draws any route that arrived before the map was ready.
     */
    final void onMapLoaded() {
        mapLoaded = true;
        updateRoute();
    }

    @Override
    public void showRoute(DriveRouteResult result) {
        // The result is kept, so a later map load or padding change can redraw it.
        this.routeResult = result;
        updateRoute();
    }

    /**
     * Does nothing until a type 3 event has set both endpoints; the answer comes back through
     * showRoute.
     */
    public void requestRoute() {
        if (startPoint == null || endPoint == null) {
            return;
        }

        presenter.searchRoute(startPoint, endPoint);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView registers for events, so the presenter
        // exists before any event can call requestRoute.
        DaggerAMapComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new AMapModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amap, container, false);
        rootView = view;

        ButterKnife.bind(this, view);

        // initMap needs the bound mMapView, so ButterKnife.bind must come first.
        initMap(savedInstanceState);

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // and its map exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the MapView onCreate call in initMap.
        mMapView.onDestroy();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; each case casts the event fields to the types it expects, so a
     * sender must put LatLng or int values in those slots or a ClassCastException follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            // Type 6: first is a LatLng to mark and zoom to; a null value is ignored.
            case 6:
                LatLng latLng = (LatLng) event.first;
                showLocation(latLng);
                break;
            // Type 5: first and second are the top and bottom paddings, and the route is redrawn
            // with them right away.
            case 5:
                if (event.first == null || event.second == null) {
                    break;
                }
                topPadding = (int) event.first;
                bottomPadding = (int) event.second;
                updateRoute();
                break;
            // Type 9: first and second are the start and end LatLng, and third is the extra bottom
            // padding; third is unboxed, so it must not be null.
            case 9:
                LatLng latLng1 = (LatLng) event.first;
                LatLng latLng2 = (LatLng) event.second;
                int extraBottom = (int) event.third;
                scheduleRouteDraw(latLng1, latLng2, extraBottom);
                break;
            // Type 1: fits the camera to the two LatLng in first and second, with routePadding on
            // every side, over 500 ms, without touching the markers.
            case 1:
                Object obj1 = event.first;
                Object obj2 = event.second;
                LatLng point1;
                LatLng point2;
                LatLngBounds.Builder builder = LatLngBounds.builder();
                point1 = (LatLng) obj1;
                builder.include(point1);
                point2 = (LatLng) obj2;
                builder.include(point2);
                mMapView.getMap().animateCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                                builder.build(), routePadding, routePadding, routePadding, routePadding),
                        500,
                        null
                );
                break;
            // Type 3: first and second are the from and to LatLng, third is the order status and
            // fourth the order type; a route search follows.
            case 3:
                if (event.first == null || event.second == null) {
                    break;
                }
                Object from = event.first;
                Object to = event.second;
                orderStatus = (int) event.third;
                orderType = (int) event.fourth;
                startPoint = new LatLonPoint(
                        ((LatLng) from).latitude,
                        ((LatLng) from).longitude);
                endPoint = new LatLonPoint(
                        ((LatLng) to).latitude,
                        ((LatLng) to).longitude);
                requestRoute();
                break;
            default:
                break;
        }
    }

}
