// Stand-in for the AMap SDK's AMapNaviView: a plain view (no renderer) holding a map (the MapView stand-in),
// the navigator's route and car drawn over it, and a back button. In lock mode the camera follows the car
// while a route is navigated; dragging the map ends lock mode until recoverLockMode().
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class AMapNaviView extends FrameLayout {

    /** setNaviMode: the car's heading points up. */
    public static final int CAR_UP_MODE = 0;
    /** setNaviMode: north points up. */
    public static final int NORTH_UP_MODE = 1;

    private final MapView mapView;
    private final NaviLayer naviLayer;
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNavi navi;
    private int naviMode = CAR_UP_MODE;
    private boolean locked = true;
    private NaviLatLng car;
    private float carBearing;

    private final AMapNaviListener watcher = new AMapNaviListener() {
        @Override
        public void onInitNaviSuccess() {
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            naviLayer.invalidate();
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
        }

        @Override
        public void onStartNavi(int naviType) {
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
            car = location.getCoord();
            carBearing = location.getBearing();
            if (locked && navi.routePoints() != null) follow();
            naviLayer.invalidate();
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo info) {
        }

        @Override
        public void onGetNavigationText(int type, String text) {
        }

        @Override
        public void onArriveDestination() {
            naviLayer.invalidate();
        }

        @Override
        public void onEndEmulatorNavi() {
        }
    };

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        naviLayer = new NaviLayer(context);
        addView(naviLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageButton back = new ImageButton(context);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNaviBackClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Creates the map and starts showing the navigator's route and car. */
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        navi = AMapNavi.getInstance(getContext());
        navi.addAMapNaviListener(watcher);
    }

    /** Nothing of a plain view runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing of a plain view runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /**
     * This only detaches the view from the navigator and never calls mapView.onDestroy(), unlike
     * the SDK's AMapNaviView, whose onDestroy also releases the map it shows.
     */
    public void onDestroy() {
        if (navi != null) navi.removeAMapNaviListener(watcher);
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /** CAR_UP_MODE or NORTH_UP_MODE. */
    public void setNaviMode(int mode) {
        naviMode = mode;
        if (locked && car != null && navi != null && navi.routePoints() != null) follow();
    }

    public void setTrafficLine(boolean trafficLine) {
        options.trafficLine = trafficLine;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    /** Back to lock mode: the camera follows the car again. */
    public void recoverLockMode() {
        locked = true;
        if (car != null) follow();
        if (listener != null) listener.onNaviMapMode(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && locked) {
            locked = false;
            if (listener != null) listener.onNaviMapMode(1);
        }
        return false;
    }

    private void follow() {
        AMap map = getMap();
        CameraPosition c = map.getCameraPosition();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(car.getLatitude(), car.getLongitude()), c.zoom, c.tilt,
                naviMode == CAR_UP_MODE ? carBearing : 0)));
        naviLayer.invalidate();
    }

    /** Draws the navigator's route and the car over the map. */
    private class NaviLayer extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        NaviLayer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (navi == null) return;
            Projection projection = getMap().getProjection();
            List<NaviLatLng> route = navi.routePoints();
            if (route != null && route.size() > 1) {
                Path path = new Path();
                for (int i = 0; i < route.size(); i++) {
                    Point p = projection.toScreenLocation(new LatLng(route.get(i).getLatitude(), route.get(i).getLongitude()));
                    if (i == 0) path.moveTo(p.x, p.y);
                    else path.lineTo(p.x, p.y);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(12);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(Color.rgb(0x33, 0x85, 0xff));
                canvas.drawPath(path, paint);
            }
            if (car != null) {
                Point p = projection.toScreenLocation(new LatLng(car.getLatitude(), car.getLongitude()));
                Path arrow = new Path();
                arrow.moveTo(p.x, p.y - 24);
                arrow.lineTo(p.x + 16, p.y + 16);
                arrow.lineTo(p.x, p.y + 6);
                arrow.lineTo(p.x - 16, p.y + 16);
                arrow.close();
                canvas.save();
                canvas.rotate(carBearing - getMap().getCameraPosition().bearing, p.x, p.y);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x1e, 0x6f, 0xf0));
                canvas.drawPath(arrow, paint);
                canvas.restore();
            }
        }
    }
}
