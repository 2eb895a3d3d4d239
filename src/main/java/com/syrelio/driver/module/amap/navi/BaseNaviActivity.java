/*
 * Ties the AMapNavi instance, taken from the application context, to this activity's lifetime. The
 * listener is added in onCreate and removed in onDestroy, and resume, pause and destroy are passed
 * on to naviView. Of the listener callbacks, only route success and navigation text act here; the
 * rest are empty for subclasses to override.
 */
package com.syrelio.driver.module.amap.navi;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.util.SpeechUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏导航的基类：子类填起终点并在 onInitNaviSuccess 里算路，算路成功后开始导航，导航语句用语音播报。
 * 子类在 setContentView 后给 naviView 赋值导航视图。
 */
public class BaseNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * 导航视图
     */
    protected AMapNaviView naviView;
    /**
     * 导航
     */
    protected AMapNavi aMapNavi;
    /**
     * 终点
     */
    protected NaviLatLng endLatLng;
    /**
     * 起点
     */
    protected NaviLatLng startLatLng;
    /**
     * 起点列表
     */
    protected final List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    /**
     * 终点列表
     */
    protected final List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    /**
     * 途经点
     */
    protected final List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context so that the navigator, which outlives this screen, does not
        // hold on to the activity.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        // onInitNaviSuccess comes after onCreate, when the subclass has set its points
        aMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // naviView must already be set by the subclass, or this throws NullPointerException; a map
        // view depends on its host passing these lifecycle calls on.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    /**
     * The navigator is shared with the trip screen's map, which keeps navigating after this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the navigator would keep calling, and speaking through, this
        // finished activity.
        aMapNavi.removeAMapNaviListener(this);
        naviView.onDestroy();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Starts GPS-driven rather than emulated navigation as soon as a route is calculated.
        aMapNavi.startNavi(AMapNavi.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Speaks every prompt the navigator produces, using this activity as the context.
        SpeechUtil.speakText(this, text);
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
