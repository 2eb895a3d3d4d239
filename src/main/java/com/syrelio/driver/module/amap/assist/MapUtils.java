package com.syrelio.driver.module.amap.assist;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviView;
import com.cynemex.base.BaseApplication;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.Car;
import com.syrelio.driver.data.user.UserRepository;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 地图工具：起终点标记、视野缩放，以及画车（实例方法，一个实例管一辆车）
 */
public class MapUtils {

    /**
     * Titles of the pickup and destination markers; showMarker / showDestination replace the marker
     * with the same title.
     */
    private static final String PICKUP = "上车点";
    private static final String DESTINATION = "目的地";

    /**
     * Pickup and destination markers added per map, by title, whether on screen or not; held
     * weakly, since a marker refers back to its map.
     */
    private static final Map<AMap, Map<String, WeakReference<Marker>>> TITLED_MARKERS = new WeakHashMap<>();

    /**
     * This instance's car marker; null before the first drawCar and after reset.
     */
    private Marker carMarker;

    /**
     * Decodes the resource on every call, so each marker gets its own bitmap.
     */
    private static BitmapDescriptor icon(Context context, int resId) {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * Unlike showMarker, this adds a new marker on every call and never removes earlier ones.
     */
    public static void addStartMarker(Context context, LatLng latLng, AMap map) {
        map.addMarker(new MarkerOptions().position(latLng).icon(icon(context, R.drawable.public_pic_qidian)));
    }

    public static void addEndMarker(Context context, LatLng latLng, AMap map) {
        map.addMarker(new MarkerOptions().position(latLng).icon(icon(context, R.drawable.public_pic_zhongdian)));
    }

    /**
     * Fits both points into the map less the paddings (px).
     */
    public static void zoomToSpan(AMap map, LatLng latLng1, LatLng latLng2, int left, int right, int top, int bottom) {
        LatLngBounds bounds = LatLngBounds.builder().include(latLng1).include(latLng2).build();
        // Padding is in pixels, in the order left, right, top, bottom.
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, left, right, top, bottom));
    }

    /**
     * Sets up the navigation map: no zoom buttons, camera on the driver's last position.
     */
    public static void initMapView(Context context, AMap map, AMapNaviView naviView, UserRepository userRepository) {
        map.getUiSettings().setZoomControlsEnabled(false);
        // With no stored position, the camera stays where the map opened.
        LatLng latLng = userRepository.getLatLng();
        if (latLng != null) {
            // Zooms to 15 without animation, so the map starts there.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    /**
     * 上车点标记
     */
    public static void showMarker(Context context, LatLng latLng, AMap map) {
        replaceMarker(map, new MarkerOptions().position(latLng).title(PICKUP).icon(icon(context, R.drawable.public_pic_qidian)));
    }

    /**
     * 目的地标记
     */
    public static void showDestination(Context context, LatLng latLng, AMap map) {
        replaceMarker(map, new MarkerOptions().position(latLng).title(DESTINATION).icon(icon(context, R.drawable.public_pic_zhongdian)));
    }

    private static void replaceMarker(AMap map, MarkerOptions options) {
        Map<String, WeakReference<Marker>> markers = TITLED_MARKERS.get(map);
        // The first titled marker on a map creates that map's table.
        if (markers == null) {
            markers = new HashMap<>();
            TITLED_MARKERS.put(map, markers);
        }
        WeakReference<Marker> ref = markers.get(options.getTitle());
        // The marker may already have been collected, in which case there is nothing to remove.
        Marker old = ref == null ? null : ref.get();
        // A marker already removed elsewhere is skipped; its entry is overwritten below.
        if (old != null && !old.isRemoved()) {
            old.remove();
        }
        // Keyed by title, so each map keeps at most one pickup marker and one destination marker.
        markers.put(options.getTitle(), new WeakReference<>(map.addMarker(options)));
    }

    /**
     * Forgets the car, so the next drawCar adds a new marker (after the map was cleared).
     */
    public void reset() {
        // Removing the marker before dropping the reference keeps the old car off the map.
        if (carMarker != null) {
            carMarker.remove();
        }
        carMarker = null;
    }

    /**
     * Puts the car at its position, its head turned to its angle (degrees clockwise from north).
     */
    public void drawCar(Car car, AMap map) {
        LatLng latLng = new LatLng(car.getLat(), car.getLng());
        // the marker turns counter-clockwise
        float rotate = 360 - car.getAngle();
        // A marker that was removed is recreated rather than updated.
        if (carMarker == null || carMarker.isRemoved()) {
            // Title and icon are set only on creation. If the car's id or icon changes, call reset
            // first. The centre anchor makes it turn about its middle.
            carMarker = map.addMarker(new MarkerOptions().position(latLng).title(car.getId())
                    .icon(icon(BaseApplication.getContext(), car.getResId()))
                    .anchor(0.5f, 0.5f).rotateAngle(rotate));
        } else {
            carMarker.setPosition(latLng);
            carMarker.setRotateAngle(rotate);
        }
    }
}
