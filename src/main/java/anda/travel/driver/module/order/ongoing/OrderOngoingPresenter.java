/*
 * Drives the driver's screen for one ongoing order, turning slide gestures into server requests
 * and socket, map, duty and order events into view updates and voice prompts. startOrder must run
 * first: it registers for events, creates the distance calculator, the sync handler and the shared
 * location helper, and starts two handler loops. The 5-second trace loop sums and uploads mileage
 * and plays reminders, and the 15-second watchdog restarts navigation or falls back to plain
 * location fixes. Trip mileage is the sum of three shared fields: distance already known to the
 * server, a straight-line gap to the first navigation fix, and the calculator's accumulated
 * distance. The latest fix lives in uploadOrderEntity, which the navigation callback, the location
 * callback and the trace loop all read or replace, and destroy undoes what startOrder set up.
 */
package anda.travel.driver.module.order.ongoing;

import anda.travel.driver.ALS.SyncDataHandle;
import anda.travel.driver.ALS.bean.ALSOrder;
import anda.travel.driver.ALS.bean.ALSSyncData;
import anda.travel.driver.ALS.bean.SyncDataBody;
import anda.travel.driver.R;
import anda.travel.driver.client.message.AndaMessage;
import anda.travel.driver.client.message.Header;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.PointEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.DutyEvent;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.order.ongoing.calculate.ICalculate;
import anda.travel.driver.module.order.ongoing.calculate.LineCalculateImpl;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.socket.SocketPushContent;
import anda.travel.driver.socket.message.GetLocationOrderResponseMessage;
import anda.travel.driver.socket.utils.LocationUtils;
import anda.travel.driver.sound.SoundUtils;
import anda.travel.driver.util.GzipUtils;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.util.TimeUtils;
import anda.travel.network.RequestError;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;
import anda.travel.utils.SpannableWrap;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class OrderOngoingPresenter extends BasePresenter
        implements OrderOngoingContract.Presenter, LocationUtils.MyLocationListener {
    /**
     * The first late-billing voice notice plays once late billing reaches this many minutes;
     * nextLateBillingNoticeMinute starts from it and then moves forward.
     */
    private static final int DEFAULT_LATE_NOTICE_MINUTE = 5;
    /**
     * Counted in trace ticks, not seconds: with the 5-second trace interval, the status-20300
     * distance and lateness sounds are checked every 12 ticks, about once a minute.
     */
    private static final int SPEECH_CHECK_INTERVAL = 12;
    private static final int ONE_MINUTE_MILLIS = 60 * 1000;
    private static final int TRACE_INTERVAL_MILLIS = 5000;//行程轮询间隔
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    public AnalyzeRepository analyzeRepository;
    private DutyRepository dutyRepository;
    private OrderOngoingContract.View view;
    private String orderUuid;
    private OrderVO order;
    private boolean isResumed;
    private boolean isDestroyed;
    /**
     * Cleared when the near-destination sound plays, so that sound plays at most once for this
     * presenter.
     */
    private boolean nearDestSoundEnabled = true;

    /**
     * Set from the view; while false, navigation fixes never fill naviLatLng, so the center
     * distance is never computed.
     */
    private boolean isNaviLocationEnabled;

    /* 地图相关数据 */
    //司机位置
    private LatLng driverPosition;//经纬度坐标(用于计算中心点距离)
    /**
     * Filled from the server's driver mileage or a socket location reply, and reset to the last
     * stored upload when the running total falls back.
     */
    private double lastTripDistance;//上次 MileAge 用于叠加在中心点和 Navi 里程
    /**
     * The first navigation coordinate seen while isNaviLocationEnabled is true; it is set only
     * once, so the center distance always measures to that first fix.
     */
    private LatLng naviLatLng;
    private double centerTripDistance;//中心点距离（驾驶点到导航起点）
    /**
     * The calculator's distance divided by 1000, refreshed on each trace tick; it is summed with
     * the two fields above, so all three share one unit.
     */
    private double naviTripDistance;
    /**
     * Null until the first NaviInfo arrives and again after map event 201, which pauses the
     * near-origin sound.
     */
    private Integer retainDistance;//剩余里程（单位：米）
    /* end: 地图相关数据 */

    private int mileType;//上传里程类型
    /* 导航中断重计算数据 */
    private UploadOrderEntity uploadOrderEntity;
    /**
     * Navigation restarts since the last reset; restartNavigation adds one, and both the
     * watchdog's switch to location fixes and resetLocationMode set it back to zero.
     */
    private int retryCount;
    /**
     * Replaced in startOrder by the configured retry count; 2 applies only until then.
     */
    private int maxRetryCount = 2;//最大重试次数
    /**
     * Incremented for each navigation fix with accuracy above 100 and zeroed by any better fix or
     * by a restart; the watchdog restarts navigation once it passes 10.
     */
    private int lowAccuracyCount;//连续精度低计数
    /**
     * Replaced in startOrder by the configured seconds times 1000.
     */
    private int navigationTimeoutMillis = 60 * 1000;//导航超时重启时间
    /**
     * Created with the constructing thread's looper; all three runnables post to it, so they run
     * one at a time on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Taken from the order in startOrder; when true, calculateCenterDistance leaves the center
     * distance unchanged.
     */
    private boolean ignoreCenterMileage;//是否忽略中心距离

    /**
     * The trace loop: first posted by startOrder, it reposts itself every TRACE_INTERVAL_MILLIS
     * until destroy removes it.
     */
    private Runnable mTraceRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Removing pending copies first keeps a single chain of this runnable even if it
                // was posted twice.
                handler.removeCallbacks(mTraceRunnable);

                // The location source is switched to match the current mode before the mileage is
                // summed from the fields that source feeds.
                refreshLocationService();
                updateTripDistance();
                checkSoundReminders();//语音提示

                handler.postDelayed(mTraceRunnable, TRACE_INTERVAL_MILLIS);
            } catch (Exception e) {
                analyzeRepository.insertCommonLog(4, "Exception--->mTraceRun: " + e.getMessage());
                // A step that throws once does not end the loop for the rest of the order.
                handler.postDelayed(mTraceRunnable, TRACE_INTERVAL_MILLIS);
            }
        }
    };

    /**
     * Navigation watchdog: first run 30 seconds after startOrder, then every 15 seconds whichever
     * branch it takes, even after an exception.
     */
    private Runnable mCheckNaviBackRun = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(mCheckNaviBackRun);
            try {
                // While location fixes are in use there is nothing to watch, so it only
                // reschedules; that mode ends when onNaviLocationChanged counts more than 10 valid
                // fixes.
                if (useLocationPoint) {
                    handler.postDelayed(mCheckNaviBackRun, 15 * 1000);
                    return;
                }
                if (order != null && order.subStatus != null) {
                    //获取上个点的时间戳,和当前时间相比,时差够大,重新开启导航
                    if (uploadOrderEntity != null) {
                        // Checked before staleness: with maxRetryCount 2, two restarts bring
                        // retryCount to 2 and the next run switches to location fixes instead of
                        // restarting a third time.
                        if (retryCount >= maxRetryCount) {//超过重试次数，启用定位点计算距离
                            Logger.e("useLocationType -----useLocationType = true");
                            analyzeRepository.insertCommonLog(4, "导航重试次数大于2 :retryCount= " + retryCount);
                            analyzeRepository.insertCommonLog(4, "开始使用定位点计算里程");
                            useLocationPoint = true;//先开始使用定位点
                            retryCount = 0;
                            refreshLocationService();
                        } else if (uploadOrderEntity.timeStamp != 0
                                && System.currentTimeMillis() - uploadOrderEntity.timeStamp >= navigationTimeoutMillis) {
                            restartNavigation(order);
                            analyzeRepository.insertCommonLog(4, "导航未更新: lowAccuracyCount=" + lowAccuracyCount);
                        } else if (lowAccuracyCount > 10) {//导航精度低超过次数
                            restartNavigation(order);
                            analyzeRepository.insertCommonLog(4, "连续精度低: lowAccuracyCount=" + lowAccuracyCount);
                        }
                    } else {
                        // With no fix at all yet, navigation is restarted, and this restart also
                        // counts toward maxRetryCount.
                        restartNavigation(order);
                    }
                } else {
                    // Reached when order or its subStatus is null; nothing but the log entry
                    // happens.
                    analyzeRepository.insertCommonLog(4, "mUploadOrderEntity = null");
                }
            } catch (Exception e) {
                analyzeRepository.insertCommonLog(4, "Exception--->mCheckNaviBackRun: " + e.getMessage());
            }
            handler.postDelayed(mCheckNaviBackRun, 15 * 1000);
        }
    };
    private LocationUtils locationUtils;

    /**
     * 刷新定位服务
     */
    private void refreshLocationService() {
        // Location updates run only in location-point mode; otherwise they are stopped so that
        // navigation alone supplies fixes.
        if (useLocationPoint) {//定位方式计算距离
            if (locationUtils != null) locationUtils.startLocation();
        } else {//导航方式计算距离
            if (locationUtils != null) locationUtils.stopLocation();
        }
    }

    /**
     * Trace ticks since startOrder; checkSoundReminders increments it and uses it to space the
     * once-a-minute sounds.
     */
    private int tickCount;
    /**
     * Milliseconds waited, set by updateWaitTime and advanced by 1000 on each timer tick.
     */
    private Long waitMillis;
    /**
     * Late-billing milliseconds from updateWaitTime, advanced by the timer only while the order's
     * isLateBilling is 3.
     */
    private Long lateBillingMillis;
    /**
     * Time of the last near-origin sound; its initial zero lets the first one play at once.
     */
    private long lastNearOriginSpeechTime;
    /**
     * Created in startOrder; it is fed route, path and navigation-fix data and hands payloads back
     * through sendSyncData.
     */
    private SyncDataHandle syncDataHandle;

    /**
     * 根据导航距离更新行程距离并上传
     */
    private void updateTripDistance() {
        // Called by each trace tick; the cached fix takes the current status before it is compared
        // with the stored record or uploaded.
        if (uploadOrderEntity != null) uploadOrderEntity.orderStatus = order.subStatus;
        //叠加最新的导航距离
        if (calculator != null) {
            // Example: a calculator value of 3450 gives 3.45 here.
            naviTripDistance = calculator.getDistance() / 1000.0;
        }

        // After destroy the navigation distance is still refreshed, but nothing is summed, saved
        // or posted.
        if (isDestroyed) return;

        // Example: 5.0 from the server plus 0.3 center plus 2.1 navigation gives 7.4.
        double tripDistance = lastTripDistance +//上一次计算的行程距离
                centerTripDistance +
                naviTripDistance;//导航内的行程距离
        if (uploadOrderEntity != null) uploadOrderEntity.mileage = tripDistance;
        // The local shares the field's name and is the same object: getUploadOrderEntity returns
        // the field, first building it from the repository's current location if no fix exists,
        // with mileage computed from the same three terms.
        UploadOrderEntity uploadOrderEntity = getUploadOrderEntity();
        // The last record saved for this order in the LitePal store is the baseline for spotting a
        // step backwards.
        UploadOrderEntity lastUploadOrderEntity = DataSupport.where("orderUuid = ?", orderUuid).findLast(UploadOrderEntity.class);
        // A lower mileage at the same or an earlier status counts as a step backwards. Example:
        // stored 7.4 at 20400 and now 7.1 at 20400, so lastTripDistance becomes 7.4, the detail is
        // refetched, and nothing is uploaded or saved this tick.
        if (lastUploadOrderEntity != null
                && !(getUploadOrderEntity().mileage >= lastUploadOrderEntity.mileage)
                && getUploadOrderEntity().orderStatus <= lastUploadOrderEntity.orderStatus) {
            analyzeRepository.insertCommonLog(4, "uploadErrors：uploadOrderEntity：" + uploadOrderEntity.toString() + "\nlastUploadOrderEntity：" + lastUploadOrderEntity.toString());
            Logger.e("uploadErrors：uploadOrderEntity：" + uploadOrderEntity.toString() + "\nlastUploadOrderEntity：" + lastUploadOrderEntity.toString());
            lastTripDistance = lastUploadOrderEntity.mileage;
            analyzeRepository.insertCommonLog(4, "历史的行程重新赋值 mLastTripDistance " + lastUploadOrderEntity.mileage);
            Logger.e("历史的行程重新赋值 mLastTripDistance " + lastUploadOrderEntity.mileage);
            requestOrderDetail(true);
        } else {
            this.logTripDistance(tripDistance);
            // Posts the fix as socket event 102, then saves it so it becomes the baseline for the
            // next tick's comparison.
            EventBus.getDefault().post(new SocketEvent(102, getUploadOrderEntity()));
            uploadOrderEntity.save();
        }
        analyzeRepository.insertCommonLog(1, "calculatePointByDistance-->" + "tripDistance: " + tripDistance
                + " LastTripDistance = " + lastTripDistance
                + " mCenterTripDistance = " + centerTripDistance
                + " mNaviTripDistance = " + naviTripDistance
        );
    }

    /**
     * mileType is read once here and later sent with the arrival request.
     */
    @Inject
    public OrderOngoingPresenter(OrderOngoingContract.View view, OrderRepository repository,
            UserRepository userRepository, AnalyzeRepository analyzeRepository,
            DutyRepository dutyRepository) {
        this.view = view;
        this.orderRepository = repository;
        this.userRepository = userRepository;
        this.analyzeRepository = analyzeRepository;
        this.dutyRepository = dutyRepository;
        this.mileType = this.userRepository.getMileType();
    }

    /**
     * Must be called once before the other methods and before destroy; the first trace tick comes
     * 5 seconds later and the watchdog's first run 30 seconds later.
     */
    public void startOrder(String orderUuid, OrderVO order) {
        analyzeRepository.insertCommonLog(3, "onCreate");
        this.orderUuid = orderUuid;
        this.order = order;
        analyzeRepository.syncOrderInfo(order.uuid, order.subStatus);
        ignoreCenterMileage = order.isIgnoreCenterMileage();

        view.showOrderInfo(order);
        if (this.order.tempPrice != null && this.order.tempPrice > 0) {
            view.showTotalFare(this.order.tempPrice);
        }
        // The calculator exists before either loop is posted, since the trace loop and in-trip
        // fixes both use it.
        calculator = new LineCalculateImpl(analyzeRepository, this.orderUuid);
        handler.postDelayed(mTraceRunnable, TRACE_INTERVAL_MILLIS);
        // From here on this presenter receives duty, socket, order and map events; destroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Paired with the OrderEvent 6 carrying false that destroy posts.
        EventBus.getDefault().post(new OrderEvent(6, true));
        dutyRepository.orderOngoingCreate();
        isDestroyed = false;
        handler.postDelayed(mCheckNaviBackRun, 30000);

        // These config values replace the field defaults after the watchdog is posted but before
        // its first run 30 seconds later.
        maxRetryCount = SysConfigUtils.getInstance().getNaviRetryCount();//重启重试次数
        navigationTimeoutMillis = SysConfigUtils.getInstance().getNaviTimeoutSeconds() * 1000;//重启导航超时时间

        dutyRepository.setHasOrder(true);
        syncDataHandle = new SyncDataHandle();
        syncDataHandle.start();
        // Every payload the sync handler produces goes out through sendSyncData.
        syncDataHandle.setOnSyncDataListener(data -> sendSyncData(data));

        OrderOngoingPresenter presenter = this;
        // LocationUtils is a shared instance: it gets the application context and this presenter
        // as listener, and destroy tears it down.
        locationUtils = LocationUtils.getInstance();
        locationUtils.init(view.getContext().getApplicationContext());
        locationUtils.setLocationListener(presenter);
    }

    /**
     * Drops payloads after destroy. Otherwise tags the data with this order's uuid and interval 2,
     * wraps it under header type 700 with the app id and driver uuid, and posts it as socket event
     * 9000.
     */
    private void sendSyncData(ALSSyncData alsSyncData) {
        if (isDestroyed) return;
        ALSOrder alsOrder = new ALSOrder();
        alsOrder.setOrderUuid(orderUuid);
        alsSyncData.setOrder(alsOrder);
        alsSyncData.setSychroInterval(2);
        Header syncDataHeader = new Header(700, AppConfig.APP_ID, userRepository.getUserUuid());
        syncDataHeader.setTimeMillis(System.currentTimeMillis());
        // The body carries the JSON passed through GzipUtils.compress twice, the driver and
        // passenger uuids, the current time, 8080 and true.
        SyncDataBody syncDataBody = new SyncDataBody<>(GzipUtils.compress(GzipUtils.compress(JSON.toJSONString(alsSyncData))),
                userRepository.getUserUuid(), order.getPassengerUuid(), System.currentTimeMillis(), 8080, true);
        AndaMessage syncDataAndaMessage = new AndaMessage<>(syncDataHeader, syncDataBody);
        EventBus.getDefault().post(new SocketEvent(9000, syncDataAndaMessage));
    }

    /**
     * 重启导航
     */
    private void restartNavigation(OrderVO order) {
        // Both fix counters start over for the new navigation session, and each restart counts
        // toward maxRetryCount.
        lowAccuracyCount = 0;
        validLocationCount = 0;
        retryCount++;//重试次数增加
        view.restartNavigation(order);
        analyzeRepository.insertCommonLog(1, "重启导航");
    }

    private boolean useLocationPoint;

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes matter only in location-point mode. In status 20400 they feed the calculator and
        // the mileage; in other statuses they only replace uploadOrderEntity, with mileage 0.
        if (useLocationPoint) {
            analyzeRepository.insertLocationPointLog(location);
            if (order.subStatus == 20400)
                updateLocationEntity(location);
            else
                uploadOrderEntity = buildUploadEntityFromLocation(location, 0);
        }
    }

    /**
     * 更新定位点位置信息
     */
    private void updateLocationEntity(AMapLocation location) {
        // isNavigation 2 marks a record built from a location fix, whereas navigation fixes use 1;
        // only status 20400 adds the point to the calculator.
        PointEntity pointEntity = new PointEntity();
        pointEntity.setLat(location.getLatitude());
        pointEntity.setLon(location.getLongitude());
        pointEntity.setLoctime(location.getTime());
        pointEntity.setSpeed(location.getSpeed());
        pointEntity.setBearing(location.getBearing());
        pointEntity.setAccuracy(location.getAccuracy());
        if (order != null && order.subStatus == 20400)
            this.calculator.addPoint(pointEntity);
        this.uploadOrderEntity = buildUploadEntity(pointEntity, 2);
    }

    private UploadOrderEntity buildUploadEntity(PointEntity pointEntity, int isNavigation) {
        UploadOrderEntity uploadEntity = new UploadOrderEntity();
        // Both timestamps take the fix time, so the watchdog's staleness test measures the fix's
        // age; mileage is the current three-part total.
        uploadEntity.timeStamp = pointEntity.getLoctime();
        uploadEntity.currentPoint = new LatLng(pointEntity.getLat(), pointEntity.getLon());
        uploadEntity.angle = pointEntity.getBearing();
        uploadEntity.orderUuid = orderUuid;
        uploadEntity.passengerUuid = order.getPassengerUuid();
        uploadEntity.mileage = lastTripDistance + centerTripDistance + naviTripDistance;
        uploadEntity.uploadTime = pointEntity.getLoctime();
        uploadEntity.orderStatus = order.subStatus;
        uploadEntity.speed = pointEntity.getSpeed();
        uploadEntity.isNavigation = isNavigation;
        return uploadEntity;
    }

    /**
     * The caller chooses the mileage; timeStamp is the fix time while uploadTime is the moment of
     * building.
     */
    private UploadOrderEntity buildUploadEntityFromLocation(AMapLocation pointEntity, double mileage) {
        UploadOrderEntity uploadEntity = new UploadOrderEntity();
        uploadEntity.timeStamp = pointEntity.getTime();
        uploadEntity.currentPoint = new LatLng(pointEntity.getLatitude(), pointEntity.getLongitude());
        uploadEntity.angle = pointEntity.getBearing();
        uploadEntity.orderUuid = orderUuid;
        uploadEntity.passengerUuid = order.getPassengerUuid();
        uploadEntity.mileage = mileage;
        uploadEntity.uploadTime = System.currentTimeMillis();
        uploadEntity.orderStatus = order.subStatus;
        uploadEntity.speed = pointEntity.getSpeed();
        uploadEntity.isNavigation = 2;
        return uploadEntity;
    }

    private void checkSoundReminders() {
        //定时器计数
        tickCount++;
        if (order.subStatus == null)
            return;

        switch (order.subStatus) {
            case 20200:
                // Near-origin sound: under 100 metres of route left and more than a minute since
                // the last one; retainDistance comes only from navigation info.
                if (retainDistance != null && retainDistance < 100 && System.currentTimeMillis() - lastNearOriginSpeechTime > 60 * 1000) {
                    lastNearOriginSpeechTime = System.currentTimeMillis();
                    SoundUtils.getInstance().play(R.raw.speech_order_near_origin);
                }
                break;
            case 20300:
                // Example: lateBillingMillis 305,000 is 5 minutes with 5,000 left over, within the
                // 20-second window and at least 5, so it announces 5 minutes and the next notice
                // waits for minute 7.
                if (order.isLateBilling != null && order.isLateBilling == 3) {
                    if (lateBillingMillis != null && (lateBillingMillis / ONE_MINUTE_MILLIS) >= nextLateBillingNoticeMinute && (lateBillingMillis % ONE_MINUTE_MILLIS) <= 20000) {
                        nextLateBillingNoticeMinute = (int) ((lateBillingMillis / ONE_MINUTE_MILLIS) + 2);
                        SpeechUtil.speak(view.getContext(), "乘客已迟到" + lateBillingMillis / ONE_MINUTE_MILLIS + "分钟");
                    }
                } else if (tickCount % SPEECH_CHECK_INTERVAL == 0) {
                    float distanceToArrival = getDistanceToArrival();
                    // More than 200 metres from the arrival point plays the need-start sound;
                    // otherwise, waiting beyond the free wait time plays the late sound, a missing
                    // free time counting as 0.
                    if (distanceToArrival > 200) {
                        SoundUtils.getInstance().play(R.raw.speech_order_need_start);
                    } else if (waitMillis != null && waitMillis > (order.freeWaitTime != null ? order.freeWaitTime : 0)) {
                        SoundUtils.getInstance().play(R.raw.speech_order_late);
                    }
                }
                break;
        }
    }

    /**
     * 获取到达单点距离
     */
    private float getDistanceToArrival() {
        // An unknown arrival point or current fix yields 0, which takes the not-far branch in
        // checkSoundReminders.
        if (order == null || order.drvArrLat == null || order.drvArrLng == null
                || order.drvArrLat == 0 || order.drvArrLng == 0)
            return 0;
        if (uploadOrderEntity == null || uploadOrderEntity.currentPoint == null)
            return 0;

        return AMapUtils.calculateLineDistance(uploadOrderEntity.currentPoint, new LatLng(order.drvArrLat, order.drvArrLng));
    }

    private UploadOrderEntity getUploadOrderEntity() {
        // Fallback when no fix has arrived: builds one from the repository's last stored location.
        if (uploadOrderEntity == null) {
            LocationEntity locationEntity = userRepository.getCurrentLocation();
            PointEntity pointEntity = new PointEntity();
            pointEntity.setLat(locationEntity.lat);
            pointEntity.setLon(locationEntity.lng);
            pointEntity.setLoctime(locationEntity.timeStmap);
            pointEntity.setSpeed(locationEntity.speed);
            pointEntity.setBearing(locationEntity.angle);
            pointEntity.setAccuracy(locationEntity.accuracy);
            // In status 20400 this fallback point is also added to the calculator.
            if (order != null && order.subStatus == 20400)
                this.calculator.addPoint(pointEntity);
            this.uploadOrderEntity = buildUploadEntity(pointEntity, 2);
        }
        return uploadOrderEntity;
    }

    /**
     * Switches back to navigation; the next trace tick stops location updates.
     */
    private void resetLocationMode() {
        this.useLocationPoint = false;
        this.retryCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyzeRepository.insertCommonLog(3, "onResume");

        // isDestroyed is cleared again, so a resumed presenter resumes uploading; each resume also
        // refetches the detail.
        isResumed = true;
        isDestroyed = false;

        requestOrderDetail(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        analyzeRepository.insertCommonLog(3, "onPause");

        this.isResumed = false;
    }

    /**
     * Needs startOrder first, since it stops the sync handler created there. Removes all three
     * runnables so no loop outlives the order, and posts socket event 103.
     */
    public void destroy() {
        analyzeRepository.insertCommonLog(3, "onDestroy");
        this.isDestroyed = true;
        handler.removeCallbacks(mTraceRunnable);
        handler.removeCallbacks(mTimerRunnable);
        handler.removeCallbacks(mCheckNaviBackRun);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SocketEvent(103));
        EventBus.getDefault().post(new OrderEvent(6, false));
        dutyRepository.orderOngoingDestory();

        dutyRepository.setHasOrder(false);
        syncDataHandle.stop();

        if (locationUtils != null) locationUtils.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDutyEvent(DutyEvent event) {
        switch (event.type) {
            case 22:
                // Duty event 22 reaches the view only during status 20400.
                if (order.subStatus == 20400) {
                    view.handleDutyCommand();
                }
                break;
        }
    }

    private void initDriverPosition() {
        // Only status 20400 is handled, and only once, after the first successful detail load.
        if (order.subStatus != 20400) return;
        // The server's driver mileage must be positive and its coordinates nonzero; otherwise
        // socket event 101 is posted with the order uuid and the fields stay unchanged.
        if (order.driver == null
                || order.driver.mileage == null || !(order.driver.mileage > 0)
                || order.driver.lat == null || order.driver.lat == 0 || order.driver.lng == null || order.driver.lng == 0) {
            EventBus.getDefault().post(new SocketEvent(101, orderUuid));
            return;
        }
        this.lastTripDistance = order.driver.mileage;
        this.driverPosition = new LatLng(order.driver.lat, order.driver.lng);
        // The center distance also needs naviLatLng; if no navigation fix has arrived yet, it is
        // computed when the first one does.
        this.calculateCenterDistance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        switch (event.type) {
            case 9001:
                if (event.data == null)
                    return;
                ALSSyncData alsSyncData = (ALSSyncData) event.data;

                // Only a non-null payload is acknowledged to the sync handler; its content is not
                // read here.
                syncDataHandle.onSyncResponse();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            // Reassignment push: handled only for this order, showing the notice and posting order
            // event 1111111.
            case 20205:
                if (event.data == null) return;
                SocketPushContent socketPushContent = (SocketPushContent) event.data;
                if (!this.orderUuid.equals(socketPushContent.orderUuid))
                    return;
                view.showDistributeNotice(order.getDistributeToOtherNotice());
                EventBus.getDefault().post(new OrderEvent(1111111));
                break;
            case 2:
                EventBus.getDefault().post(new OrderEvent(1111111));
                view.onOrderCancelled();
                break;
            case 4:
                if (event.data == null)
                    return;
                // Replies for other orders, or with a missing or zero coordinate, are dropped
                // whole, mileage included.
                GetLocationOrderResponseMessage locationOrderResponseMessage = (GetLocationOrderResponseMessage) event.data;
                if (!locationOrderResponseMessage.getOrderUuid().equals(orderUuid))// 非本单
                    return;
                if (locationOrderResponseMessage.getLat() == null || locationOrderResponseMessage.getLat() == 0 || locationOrderResponseMessage.getLng() == null || locationOrderResponseMessage.getLng() == 0)
                    return;
                // Sets the same three fields as initDriverPosition, so this reply replaces the
                // server baseline and recomputes the center distance.
                this.lastTripDistance = locationOrderResponseMessage.getMileage();
                this.driverPosition = new LatLng(locationOrderResponseMessage.getLat(), locationOrderResponseMessage.getLng());
                this.calculateCenterDistance();
                if (locationOrderResponseMessage.getTotalFare() != null)
                    view.showTotalFare(locationOrderResponseMessage.getTotalFare());//更新费用
                break;
            case 20203:
                if (event.data == null) return;
                // Push for this order: posts order event 1111111, then refetches the detail.
                if (!((SocketPushContent) event.data).data.orderUuid.equals(orderUuid))
                    return;
                EventBus.getDefault().post(new OrderEvent(1111111));
                requestOrderDetail(true);
                break;
            case 5:
                // Fare update: data is the order uuid and extra the total fare; a true flag also
                // shows the reassignment notice.
                if (event.data == null || event.extra == null) return;
                if (!((String) event.data).equals(orderUuid)) return;
                double totalFare = (double) event.extra;
                view.showTotalFare(totalFare);
                if (event.flag != null) {
                    boolean needNotice = (boolean) event.flag;
                    if (needNotice) { //改派
                        view.showDistributeNotice(order.getDistributeToOtherNotice());
                        EventBus.getDefault().post(new OrderEvent(1111111));
                    }
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            case 206:
                if (event.data == null) return;
                // Resets the valid-fix count, so location-point mode needs another 11 valid fixes
                // before switching back.
                validLocationCount = 0;
                break;
            case 201:
                retainDistance = null;
                view.showRetainInfo(null, null);
                break;
            case 203:
                // A navigation fix goes through onNaviLocationChanged unless the view says to
                // ignore it.
                if (view.isNaviLocationIgnored()) return;
                if (event.data == null) return;
                AMapNaviLocation location = (AMapNaviLocation) event.data;
                this.onNaviLocationChanged(location);
                break;
            case 202:
                if (event.data == null) return;
                NaviInfo naviInfo = (NaviInfo) event.data;
                retainDistance = naviInfo.getPathRetainDistance();
                view.showRetainInfo(retainDistance, naviInfo.getPathRetainTime());

                //剩余距离<200 只播1次
                if (nearDestSoundEnabled) {
                    // Plays when under 200 metres remain and markNearDestStart was first called
                    // more than 10 seconds earlier; the flag makes it once only.
                    if (retainDistance < 200 && nearDestStartTime != null && System.currentTimeMillis() - nearDestStartTime > 10000) {
                        nearDestSoundEnabled = false;
                        SoundUtils.getInstance().play(R.raw.order_near_dest);
                    }
                }
                break;
            case 204:
                if (event.data == null) return;
                AddressVO addressVO = (AddressVO) event.data;
                view.updateAddress(addressVO);
                break;
            case 901:
                if (event.data == null || event.extra == null)
                    return;
                // Route-planned data needs both the NaviInfo and the path.
                this.syncDataHandle.onRoutePlanned((NaviInfo) event.data, (AMapNaviPath) event.extra);

                break;
            case 902:

                if (event.data == null) return;
                this.syncDataHandle.onNaviPathUpdated((AMapNaviPath) event.data);

                break;
            default:
        }
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public String getBusiUuid() {
        // No order yields an empty string.
        if (order == null) return "";
        return order.getBusiUuid();
    }

    @Override
    public OrderVO getOrder() {
        return order;
    }

    @Override
    public String getPassengerPhone() {
        return order == null ? "" : order.getPassengerPhone();
    }

    @Override
    public void requestOrderDetail(boolean isPolling) {
        // The isPolling flag goes to the repository, the reply becomes an OrderVO via
        // OrderVO::createFrom, and the result reaches onOrderDetailLoaded or onOrderDetailError.
        subscriptions.a(orderRepository.reqOrderDetail(orderUuid, isPolling)
                .r(OrderVO::createFrom)
                .a(RxUtil.applySchedulers())
                .b(vo -> this.onOrderDetailLoaded(vo),
                        e -> this.onOrderDetailError(e)));
    }

    /**
     * Keeps initDriverPosition to the first detail load; later loads only refresh the order and
     * the view.
     */
    private boolean hasLoadedDetail = false;

    private void onOrderDetailLoaded(OrderVO vo) {
        // The server copy replaces the order, so the loops and slide action follow the server's
        // subStatus.
        this.order = vo;
        view.showOrderInfo(vo);
        analyzeRepository.syncOrderInfo(order.uuid, order.subStatus);
        if (!hasLoadedDetail) {
            hasLoadedDetail = true;
            initDriverPosition();
        }
    }

    private void onOrderDetailError(Throwable t) {
        handleError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void onSlideAction() {
        // The slide maps the current status to the next request: 20200 to depart, 20300 to pickup,
        // 20400 to arrival.
        if (order == null || order.subStatus == null) {
            view.toast("订单状态异常");
            analyzeRepository.insertCommonLog(4, "订单状态异常");
            return;
        }
        switch (order.subStatus) {
            case 20200:
                analyzeRepository.insertCommonLog(2, "滑动操作到达上车点");
                departOrder();
                break;
            case 20300://滑动操作乘客上车
                analyzeRepository.insertCommonLog(2, "滑动操作乘客上车");
                pickupPassenger();
                break;
            case 20400://滑动操作开始行程
                analyzeRepository.insertCommonLog(2, "滑动操作开始行程");
                arriveDestination();
                break;
            // Any other status only resets the button.
            default:
                analyzeRepository.insertCommonLog(2, "滑动按钮重置按键显示");
                view.resetSlideButton();
                break;
        }
    }

    @Override
    public void departOrder() {
        // The loading view is shown when the request starts and hidden when it finishes.
        subscriptions.a(orderRepository.reqDepart(orderUuid)
                .r(OrderVO::createFrom)
                .a(RxUtil.applySchedulers())
                .b(() -> this.showDepartLoading())
                .f(() -> this.hideDepartLoading())
                .b(vo -> this.onDepartSuccess(vo),
                        e -> this.onDepartError(e)));
    }

    private void showDepartLoading() {
        view.showLoadingView(true);
    }

    private void hideDepartLoading() {
        view.hideLoadingView();
    }

    private void onDepartSuccess(OrderVO vo) {
        this.order = vo;
        view.showDeparted(vo);
        analyzeRepository.syncOrderInfo(order.uuid, order.subStatus);
    }

    private void onDepartError(Throwable t) {
        // On failure the button springs back, and a server order-status error also triggers a
        // detail refresh.
        view.resetSlideButton(); //请求失败滑动按钮回弹
        handleError(t, R.string.network_error, view, userRepository);
        handleRequestError(t);
    }

    /**
     * Minute at which the next late-billing announcement may play; starts at 5 and moves two past
     * each announced minute.
     */
    private int nextLateBillingNoticeMinute = DEFAULT_LATE_NOTICE_MINUTE;

    @Override
    public void startLateBilling() {
        subscriptions.a(orderRepository.lateBilling(orderUuid)
                .r(OrderVO::createFrom)
                .a(RxUtil.applySchedulers())
                .b(() -> this.showLateBillingLoading())
                .f(() -> this.hideLateBillingLoading())
                .b(vo -> this.onLateBillingSuccess(vo),
                        e -> this.onLateBillingError(e)));
    }

    private void showLateBillingLoading() {
        view.showLoadingViewWithDelay(true);
    }

    private void hideLateBillingLoading() {
        view.hideLoadingView();
    }

    private void onLateBillingSuccess(OrderVO vo) {
        this.order = vo;
        view.toast("开始计算超时等待费");
        view.showOrderInfo(vo);
        analyzeRepository.syncOrderInfo(order.uuid, order.subStatus);
    }

    private void onLateBillingError(Throwable t) {
        handleError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void pickupPassenger() {
        subscriptions.a(orderRepository.reqGeton(orderUuid)
                .r(OrderVO::createFrom)
                .a(RxUtil.applySchedulers())
                .b(() -> this.showPickupLoading())
                .f(() -> this.hidePickupLoading())
                .b(vo -> this.onPickupSuccess(vo),
                        e -> this.onPickupError(e)));
    }

    private void showPickupLoading() {
        view.showLoadingView(true);
    }

    private void hidePickupLoading() {
        view.hideLoadingView();
    }

    private void onPickupSuccess(OrderVO vo) {
        this.order = vo;
        view.showPassengerOnBoard(vo);
        analyzeRepository.syncOrderInfo(order.uuid, order.subStatus);
    }

    private void onPickupError(Throwable t) {
        view.resetSlideButton(); //请求失败滑动按钮回弹
        handleError(t, R.string.network_error, view, userRepository);
        handleRequestError(t);
    }

    @Override
    public void arriveDestination() {
        // Example: a running total of 12.4 against a stored 12.6 sends 12.6, so arrival never
        // reports less than the last saved upload.
        double mileage = lastTripDistance + centerTripDistance + naviTripDistance;
        UploadOrderEntity lastUploadOrderEntity = DataSupport.where("orderUuid = ?", orderUuid).findLast(UploadOrderEntity.class);
        //本地
        if (lastUploadOrderEntity != null)
            if (lastUploadOrderEntity.mileage > mileage)
                mileage = lastUploadOrderEntity.mileage;
        analyzeRepository.insertCommonLog(1, "到达目的地 mileage=" + mileage);

        // mileType from the constructor goes with the mileage.
        subscriptions.a(orderRepository.reqArrive(orderUuid, mileage, mileType)
                .r(OrderVO::createFrom)
                .a(RxUtil.applySchedulers())
                .b(() -> this.showArriveLoading())
                .f(() -> this.hideArriveLoading())
                .b(vo -> this.onArriveSuccess(vo),
                        e -> this.onArriveError(e)));
        // Logs the submitted figure as soon as the request is issued, not when it returns.
        this.logTripDistance(mileage);
    }

    private void showArriveLoading() {
        view.showLoadingView(true);
    }

    private void hideArriveLoading() {
        view.hideLoadingView();
    }

    private void onArriveSuccess(OrderVO vo) {
        this.order = vo;
        view.showArrived(orderUuid, vo);
        analyzeRepository.syncOrderInfo(order.uuid, order.subStatus);
    }

    private void onArriveError(Throwable t) {
        view.resetSlideButton(); //请求失败滑动按钮回弹
        handleError(t, R.string.network_error, view, userRepository);
        handleRequestError(t);
    }

    @Override
    public void handleRequestError(Throwable t) {
        // Only a RequestError whose message is the server's order-status error triggers a detail
        // refresh to resync the status.
        if (t instanceof RequestError) {
            String errMsg = ((RequestError) t).getMsg();
            if ("订单状态错误".equals(errMsg)) {
                requestOrderDetail(true);
            }
        }
    }

    @Override
    public AddressVO getCurrentAddress() {
        if (order == null || order.subStatus == null) return null;
        AddressVO addressVO = null;
        // Statuses 20200 and 20300 give the origin, 20400 the destination, and any other status
        // null.
        switch (order.subStatus) {
            case 20200:
            case 20300:
                addressVO = new AddressVO();
                addressVO.setAddress(order.originAddress);
                addressVO.setAddressDetail(order.originAddressDetail);
                addressVO.setLat(order.originLat);
                addressVO.setLng(order.originLng);
                break;
            case 20400:
                addressVO = new AddressVO();
                addressVO.setAddress(order.destAddress);
                addressVO.setAddressDetail(order.destAddressDetail);
                addressVO.setLat(order.destLat);
                addressVO.setLng(order.destLng);
                break;
        }
        return addressVO;
    }

    @Override
    public LatLng getCurrentLatLng() {
        return userRepository.getLatLng();
    }

    @Override
    public OrderCostEntity getOrderCost() {
        // With no order an empty cost entity is returned.
        return order == null
                ? new OrderCostEntity()
                : new OrderCostEntity(order.orderCostItemBean, order.drvTotalFare);
    }

    private Long nearDestStartTime;

    @Override
    public void markNearDestStart() {
        // Only the first call records the time, so the 10-second delay for the near-destination
        // sound counts from it.
        if (nearDestStartTime == null)
            nearDestStartTime = System.currentTimeMillis();
    }

    @Override
    public boolean shouldShowAnonymousOrder() {
        // Returns true once per order: only when isVrPhoneNum is 1 and the uuid differs from the
        // stored one, which is then saved so later calls return false.
        if (order.isVrPhoneNum == 1) {
            if (orderUuid != null && !orderUuid.equals(userRepository.getSP().getString("KEY_SHOW_ANONYMOUS_ORDER"))) {
                userRepository.getSP().putString("KEY_SHOW_ANONYMOUS_ORDER", orderUuid);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isInTrip() {
        // True only in status 20400.
        return order != null && order.subStatus != null && order.subStatus == 20400;
    }

    @Override
    public void setNaviLocationEnabled(boolean enabled) {
        this.isNaviLocationEnabled = enabled;
    }

    private ICalculate calculator;
    /**
     * Valid navigation fixes since the last restart or map event 206; more than 10 reverts to
     * navigation mode.
     */
    private int validLocationCount = 0;

    @Override
    public void onNaviLocationChanged(AMapNaviLocation location) {
        // Every fix is logged first, even ones rejected below.
        analyzeRepository.insertNaviPointLog(location);
        try {
            // The coordinate goes on before the validity check; onNaviLatLngChanged does its own
            // zero test.
            this.onNaviLatLngChanged(location.getCoord());//更新导航位置
            if (location.getAccuracy() > 100)
                lowAccuracyCount++;
            else
                lowAccuracyCount = 0;
            // Fixes with a missing or zero coordinate, or no status, stop here: they affect the
            // accuracy count but not the valid-fix count.
            if (location.getCoord() == null || location.getCoord().getLongitude() == 0 || location.getCoord().getLatitude() == 0 || order == null || order.subStatus == null)
                return;
            syncDataHandle.onNaviLocationChanged(location);
            validLocationCount++;
            // The 11th valid fix switches back to navigation mode.
            if (validLocationCount > 10) {
                resetLocationMode();//重置位置计算方式
            }
            UploadOrderEntity uploadOrderEntity;
            // In status 20400 the record is built before the point reaches the calculator, so its
            // mileage is the total before this point; the fix time is the current time.
            if (order.subStatus == 20400) {
                PointEntity point = new PointEntity();
                point.setLat(location.getCoord().getLatitude());
                point.setLon(location.getCoord().getLongitude());
                point.setBearing(location.getBearing());
                point.setSpeed(location.getSpeed());
                point.setLoctime(System.currentTimeMillis());
                point.setAccuracy(location.getAccuracy());
                point.setMatchStatus(location.getMatchStatus());
                uploadOrderEntity = buildUploadEntity(point, 1);
                this.calculator.addPoint(point);
            } else {//未上车一直更新时间戳
                uploadOrderEntity = new UploadOrderEntity();
                uploadOrderEntity.timeStamp = System.currentTimeMillis();
                uploadOrderEntity.currentPoint = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
                uploadOrderEntity.angle = location.getBearing();
                uploadOrderEntity.orderUuid = orderUuid;
                uploadOrderEntity.passengerUuid = order.getPassengerUuid();
                uploadOrderEntity.uploadTime = uploadOrderEntity.timeStamp;
                uploadOrderEntity.orderStatus = order.subStatus;
                uploadOrderEntity.mileage = 0;
                uploadOrderEntity.isNavigation = 1;
            }
            this.uploadOrderEntity = uploadOrderEntity;

        } catch (Exception e) {
            e.printStackTrace();
            analyzeRepository.insertCommonLog(4, "Exception--->dealwithAMapNaviLocation: " + e.getMessage());
        }
    }

    @Override
    public void onNaviLatLngChanged(NaviLatLng naviLatLng) {
        if (naviLatLng == null || naviLatLng.getLatitude() == 0 || naviLatLng.getLongitude() == 0) {
            return;
        }

        // Only the first valid fix is kept, and only while navigation fixes are enabled.
        if (this.naviLatLng == null && isNaviLocationEnabled) {
            this.naviLatLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            this.calculateCenterDistance();
        }
    }

    @Override
    public void calculateCenterDistance() {
        // Ignoring or a missing position leaves the previous value. Example: a 350-metre line
        // distance gives 0.35.
        if (ignoreCenterMileage) return;
        if (driverPosition == null || naviLatLng == null) return;
        centerTripDistance = AMapUtils.calculateLineDistance(driverPosition, this.naviLatLng) / 1000;
    }

    @Override
    public void logTripDistance(double distance) {
        Logger.e("总的行驶里程：" + distance
                + "\nmLastTripDistance = " + lastTripDistance
                + "\nmCenterTripDistance = " + centerTripDistance
                + "\nmNaviTripDistance = " + naviTripDistance);
    }

    @Override
    public boolean isDebugEmulator() {
        return userRepository.getDebugEmulator();
    }

    @Override
    public void updateWaitTime(Long waitTime, Long lateBillingTime) {
        // The timer restarts on each call; a null wait time leaves it stopped.
        handler.removeCallbacks(mTimerRunnable);
        waitMillis = waitTime;
        lateBillingMillis = lateBillingTime;
        if (waitTime == null) return;
        showWaitingText(waitMillis, lateBillingMillis);
        handler.postDelayed(mTimerRunnable, 1000);
    }

    private void showWaitingText(long waitMillis, Long lateBillingMillis) {
        if (order.freeWaitTime != null) {
            // After subtracting the free wait time, a value at or below zero means free time is
            // left.
            waitMillis -= order.freeWaitTime;
        }
        SpannableStringBuilder content;
        //处理非计费时间，在司机界面显示倒计时
        if (waitMillis <= 0) {
            // Rounds the remaining free time up. Example: 130,000 waited of 300,000 free gives
            // -170,000, so 2 full minutes plus a remainder, shown as 3.
            int minutes = (int) (Math.abs(waitMillis) / ONE_MINUTE_MILLIS);  // 当前完整分钟
            if ((waitMillis % ONE_MINUTE_MILLIS) != 0) {  // 加上不足一分钟的等待时间
                minutes++;
            }
            content = SpannableWrap.setText("等待中，")
                    .textColor(ContextCompat.getColor(view.getContext(), R.color.text_primary))
                    .append(minutes + "分钟")
                    .textColor(ContextCompat.getColor(view.getContext(), R.color.accent_color))
                    .append("后可以开始迟到计费")
                    .textColor(ContextCompat.getColor(view.getContext(), R.color.text_primary))
                    .build();
        } else if (order.isLateBilling == null || order.isLateBilling != 3) {
            content = new SpannableStringBuilder("乘客已迟到，您可开始迟到计费");
        } else if (lateBillingMillis != null) {
            content = new SpannableStringBuilder("乘客已迟到 " + TimeUtils.formatDuration(lateBillingMillis));
        } else {
            content = new SpannableStringBuilder("乘客已迟到 " + TimeUtils.formatDuration(waitMillis));
        }
        view.showWaitingText(content);
    }

    /**
     * Needs startOrder first for locationUtils; starts location directly, and a later trace tick
     * stops it again if the flag is false.
     */
    public void setUseLocationPoint(boolean useLocationPoint) {
        this.useLocationPoint = useLocationPoint;
        locationUtils.startLocation();
    }

    /**
     * One-second timer posted by updateWaitTime and removed by it or by destroy.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(mTimerRunnable);
            long waitTime = 0L;
            // Adds one second to the stored wait time; a null value is shown as 0.
            if (waitMillis != null) {
                waitMillis += 1000;
                waitTime = waitMillis;
            }
            Long lateBillingTime = null;
            // Late-billing time advances only while isLateBilling is 3; otherwise null is passed
            // and the text falls back to the overrun.
            if (lateBillingMillis != null
                    && order.isLateBilling != null
                    && order.isLateBilling == 3) {
                lateBillingMillis += 1000;
                lateBillingTime = lateBillingMillis;
            }
            showWaitingText(waitTime, lateBillingTime);
            handler.postDelayed(mTimerRunnable, 1000);
        }
    };
}
