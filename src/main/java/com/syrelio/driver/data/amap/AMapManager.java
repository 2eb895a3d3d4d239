/*
 * Wraps AMap location, reverse geocoding and driving route search in one singleton that shares the
 * given Context. Both searches are exposed as RxJava observables built with Observable.create.
 * Each subscription creates a fresh search object, starts the asynchronous request and forwards
 * the listener's callback to the subscriber as a value or an error. Location goes through one
 * shared AMapLocationClient field: getLocationClient replaces it with a new started client,
 * getLastLocation creates one on demand, and finishLocation destroys it and clears the field.
 */
package com.syrelio.driver.data.amap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.socks.library.KLog;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class AMapManager implements AMapSource {

    /**
     * Used to build the location client and both search objects.
     */
    private final Context mContext;

    /**
     * Null until getLocationClient or getLastLocation runs, and null again after finishLocation.
     */
    private AMapLocationClient mLocationClient;

    @Inject
    public AMapManager(Context context) {
        this.mContext = context;
    }

    /**
     * 结束定位服务
     */
    @Override
    public void finishLocation() {
        if (mLocationClient != null) mLocationClient.onDestroy();
        // Clearing the field makes the next getLastLocation build and start a new client.
        mLocationClient = null;
    }

    /**
     * 根据经纬度进行反地址解析
     *
     * @param lng 经纬度
     */
    @Override
    public Observable<RegeocodeAddress> geocodeSearch(final LatLng lng) {
        // Nothing is searched until subscription, and each subscriber triggers its own query.
        return Observable.create(new Observable.OnSubscribe<RegeocodeAddress>() {
            @Override
            public void call(final Subscriber<? super RegeocodeAddress> subscriber) {
                GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
                // 查找范围200米，使用高德坐标系
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lng.latitude, lng.longitude), 200f, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);

                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                        // AMap reports success as 1000; any other code is logged and becomes an
                        // error with a generic message.
                        if (rCode == 1000) {
                            // A result without a city counts as unresolved, so an address missing
                            // its city goes to onError rather than onNext.
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                                subscriber.onNext(regeocodeResult.getRegeocodeAddress());
                                subscriber.onCompleted();
                            } else {
                                KLog.e("AMapManager#onRegeocodeSearched(): 未解析到地址信息");
                                subscriber.onError(new Throwable("未解析到地址信息"));
                            }
                        } else {
                            KLog.e("AMapManager#onRegeocodeSearched(): " + rCode);
                            subscriber.onError(new Throwable("解析地址失败"));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取最后获取的位置信息，该方法在异步定位的过程中，若还没有获取到定位数据时，则会获取到null
     */
    @Override
    public AMapLocation getLastLocation() {
        // Reuses an existing client; otherwise getLocationClient both creates and starts one
        // before the read.
        if (mLocationClient == null) mLocationClient = getLocationClient();
        return mLocationClient.getLastKnownLocation();
    }

    /**
     * 获取定位客户端，返回后会立即开始定位
     */
    @Override
    public AMapLocationClient getLocationClient() {
        // Each call replaces mLocationClient, so a later finishLocation destroys only the newest
        // client.
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // High-accuracy mode, with a fix requested every 4000 ms and sensors enabled.
        option.setInterval(4000);
        option.setSensorEnable(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
        return mLocationClient;
    }

    /**
     * 开启路径规划
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    @Override
    public Observable<DriveRouteResult> routeSearch(final LatLonPoint start, final LatLonPoint end) {
        return Observable.create(new Observable.OnSubscribe<DriveRouteResult>() {
            @Override
            public void call(final Subscriber<? super DriveRouteResult> subscriber) {
                RouteSearch routeSearch = new RouteSearch(mContext);
                RouteSearch.FromAndTo fromAnTo = new RouteSearch.FromAndTo(start, end);
                // Drive mode 0, with no waypoints, no avoid polygons and an empty avoid-road
                // string.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAnTo, 0, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
                routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                    @Override
                    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

                    }

                    @Override
                    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                        if (rCode == 1000) {
                            // Only a result with at least one path goes to onNext; a null result
                            // or an empty path list becomes an error.
                            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                                subscriber.onNext(result);
                            } else {
                                subscriber.onError(new Throwable("对不起，没有搜索到相关数据！"));
                            }
                        } else if (rCode == 27) {
                            subscriber.onError(new Throwable("搜索失败,请检查网络连接！"));
                        } else if (rCode == 32) {
                            subscriber.onError(new Throwable("Key 验证无效！"));
                        } else {
                            subscriber.onError(new Throwable("未知错误，请稍后重试！错误码为" + rCode));
                        }
                    }

                    @Override
                    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

                    }

                    @Override
                    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                    }
                });
            }
        });
    }
}
