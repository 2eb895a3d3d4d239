/*
 * Keeps a long-lived WebSocket link between the driver app and the server inside a foreground
 * service, feeds it with fixes from the AMap location client, and turns server pushes into
 * EventBus events, notifications and spoken alerts. Callers start or stop the service through the
 * static helpers and steer it by posting SocketEvent objects, whose type picks a connect, a
 * disconnect, a change to mileage or order state, or a one-off location send. Location callbacks
 * fill shared fields (current point, speed, bearing, altitude, area code, fail counter) that the
 * two upload builders read later. A Handler task reruns itself, after 5 seconds following a
 * connect and every 15 seconds otherwise, to reconnect when there is no logged-in link, or else to
 * check the heartbeat, send an automatic location and refresh the foreground notice. The inner
 * SocketClient logs in on open with the token and uuid fetched from the user repository, and
 * acknowledges pushes whose uuid it can read.
 */
package com.syrelio.driver.socket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.TypeUtils;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.entity.UploadOrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.socket.message.GetLocationOrderMessage;
import com.syrelio.driver.socket.message.GetLocationOrderResponseMessage;
import com.syrelio.driver.socket.message.HeartBeatMessage;
import com.syrelio.driver.socket.message.LoginMessage;
import com.syrelio.driver.socket.message.LoginResponseMessage;
import com.syrelio.driver.socket.message.PushMessage;
import com.syrelio.driver.socket.message.PushResponseMessage;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.UploadLocationResponseMessage;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Implements AMapLocationListener so the location client attached in initLocation reports each fix
 * straight to onLocationChanged.
 */
public class SocketService extends Service implements AMapLocationListener {

    /**
     * Filled by the app component inside onCreate; they stay null until that inject call, so
     * nothing that touches them may run earlier.
     */
    @Inject
    UserRepository userRepository;
    @Inject
    AMapManager aMapManager;
    @Inject
    OrderRepository orderRepository;

    /**
     * Static, set from AppConfig in onCreate and parsed into a URI by connect on every connection
     * attempt.
     */
    private static String serverUrl = "";
    /**
     * Set by applyDriverAndLogin once a socket opens and cleared by disconnect;
     * handleDriverChanged compares the token to decide on a reconnect, and createUploadMessage
     * builds nothing while driverUuid is null.
     */
    private String token, driverUuid;
    /**
     * Copied from the driver entity at login and put into every location upload.
     */
    private int carLevelType;

    /**
     * The socket client.
     */
    private SocketClient client;

    /**
     * The location failure counter.
     */
    private int failCount = 0,
            /**
             * The reconnect counter.
             */
    reconnectCount = 0;
    /**
     * The constant readyListener.
     */
    private static ServiceReadyListener readyListener;
    /**
     * Milliseconds of the last good fix; its decimal string becomes each upload's locationUuid, so
     * 123456 gives "123456", and two uploads with no new fix between them carry the same id.
     */
    private long lastLocationTime;
    /**
     * currentLatLng is replaced by each good fix and also by the order point in SocketEvent types
     * 102 and 104; lastLatLng is the point of the previous automatic upload and is used only for
     * the distance.
     */
    private LatLng currentLatLng, lastLatLng;
    /**
     * Copied from the latest good fix and sent as angle, speed and elevation; a failed fix leaves
     * the old values in place.
     */
    private float speed, bearing;
    private double altitude;
    /**
     * Area code of the latest good fix, sent as the upload's area code.
     */
    private String adCode;
    //当前订单的里程信息
    private UploadOrderEntity orderEntity;
    /**
     * Obtained at the end of onCreate and used only for push notifications, which need an open
     * socket, so it is set before any of them can fire.
     */
    private NotificationManager notificationManager;

    /**
     * Order uuid sent with automatic uploads; set by pushes 2001 and 2005 and by type 106 events,
     * cleared by pushes 2002 (without driver), 2004 and 3004.
     */
    private String orderUuid = null;
    private String currentDriverUuid = null;
    /**
     * Starts at 3; pushes 2001 and 2005 set it to 1, the clearing pushes set it back to 3, and
     * type 106 events set it to any value.
     */
    private int orderStatus = 3;

    /**
     * Gates automatic uploads in checkHeartbeat and the listening or off-duty text; set by type
     * 105 events, cleared by SJSB-less SJXB sends and push 3100, and set back to true by the first
     * location response after an SJSB send.
     */
    private boolean allowLocationUpload = true;
    /**
     * Bound to the looper of the thread that builds the service, the main thread for an Android
     * service, so the watchdog runs on the same thread as the MAIN-mode event handler.
     */
    private Handler handler = new Handler();
    /**
     * Watchdog task; connect also posts it, so it removes its own pending copies first to keep a
     * single chain running.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued run so the repost at the end leaves one pending run.
            handler.removeCallbacks(reconnectTask);
            // connected turns true only on a successful login response, so an open socket whose
            // login failed or was never answered is also rebuilt here.
            if (client == null || !client.connected) {
                connect();

                // reconnectCount rises on each close and each failed login and is reset by a
                // successful login; from 60 on the text switches to the offline notice, yet
                // reconnect attempts continue every run.
                if (reconnectCount < 60) {
                    showNotification("连接失败，正在重连......");
                } else {
                    showNotification("服务器多次连接失败，已经离线，请检查网络");
                }

            } else {
                // With a logged-in link this may send a heartbeat, force a reconnect, or send an
                // automatic location.
                client.checkHeartbeat();

                // The text follows failCount: 0 gives the listening or off-duty text by
                // allowLocationUpload, 1 to 59 the relocating text, 60 or more the stop text;
                // failCount 3, for example, shows the relocating text.
                if (failCount == 0) {
                    if (allowLocationUpload) {
                        showNotification("听单中，订单马上就来");
                    } else {
                        showNotification("您已收车，点击出车开始听单");
                    }
                } else if (failCount < 60) {
                    showNotification("定位失败，正在重新定位......");
                } else {
                    showNotification("多次定位失败，已停止接单，请检测定位服务。");
                }
            }

            // When connect ran above it already queued a 5-second run; that run removes this
            // 15-second copy before reposting, so the chain stays single.
            handler.postDelayed(reconnectTask, 15 * 1000);
        }
    };

    /**
     * The Location client.
     */
    public AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        serverUrl = AppConfig.wsUrl;
        EventBus.getDefault().register(this);
        // Injection must come before initLocation and the isLogin check, since both use injected
        // fields.
        Application.getAppComponent().inject(this);
        initLocation();
        if (userRepository.isLogin()) {
            // Only moves the service to the foreground; no socket is opened here, the first
            // connect comes from a SocketEvent.
            showNotification("欢迎回来，正在连接服务器......");
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // client is closed and dropped here; later socket callbacks no longer reach a client
        // the service holds.
        EventBus.getDefault().unregister(this);
        if (client != null) {
            client.close();
        }
        client = null;
        // Stops location updates through the shared manager so fixes no longer reach this
        // destroyed listener.
        aMapManager.finishLocation();
        stopForeground(true);
        // Without this the watchdog would keep calling connect after the service is gone.
        cancelReconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The listener is static, set by startWithListener and never cleared, so every later start
        // command, including a plain start(), calls it again.
        if (readyListener != null) {
            readyListener.onReady();
        }
        // Keeps the base Service restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; other code reaches the service only through the static helpers and
        // EventBus.
        return null;
    }


    /**
     * Each call replaces the single foreground notification, id 10000, with the given text, so the
     * last caller's text is what shows; tapping it opens MainActivity.
     */
    private void showNotification(String message) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        startForeground(10000, new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .build());
    }

    /**
     * Sends the code and message through the user repository on the schedulers from RxUtil; the
     * result and any failure of the report itself are only logged.
     */
    private void reportError(String errorCode, String errorMsg) {
        userRepository.uploadErrorMsg(errorCode, errorMsg)
                .compose(RxUtil.applySchedulers())
                .subscribe((code) -> KLog.e(code), (throwable) -> KLog.e(throwable));

    }

    /**
     * Android creates the service once; repeated calls only deliver another start command to
     * onStartCommand.
     */
    public static void start(Context context) {
        Intent i = new Intent(Intent.ACTION_MAIN).setClass(context, SocketService.class);
        context.startService(i);
    }

    /**
     * The listener is stored before starting so the start command it triggers already sees it.
     */
    public static void startWithListener(Context context, ServiceReadyListener listener) {
        readyListener = listener;
        start(context);
    }

    /**
     * Stopping leads to onDestroy, which closes the socket, stops location and cancels the
     * watchdog.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(Intent.ACTION_MAIN).setClass(context, SocketService.class));
    }

    /**
     * Always builds a new client; any earlier client is closed and replaced. A
     * malformed URL leaves the old client in place.
     */
    private void connect() {
        try {
            URI uri = new URI(serverUrl);
            if (client != null) {
                client.close();
            }
            client = new SocketClient(uri);
            // The library connects on its own thread and returns at once; the outcome arrives
            // later in onOpen, onError or onClose on that thread.
            client.connect();
            KLog.e("=====长链接开始链接===");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        cancelReconnect();
        // Rescheduling at 5 seconds means a link that has not logged in by then is rebuilt on the
        // watchdog's next run.
        handler.postDelayed(reconnectTask, 5 * 1000);
    }

    private void disconnect() {
        // Cancelled first so the watchdog cannot rebuild the link being torn down.
        cancelReconnect();
        if (client != null && client.isOpen()) {
            client.close();
        }
        // The reference is dropped even when the socket was not open, so a later type 105 or 108
        // event sees no client and connects.
        client = null;
        // With token and driverUuid cleared, createUploadMessage returns null and
        // handleDriverChanged treats any fetched token as changed until the next login.
        token = null;
        driverUuid = null;
    }

    private void cancelReconnect() {
        if (reconnectTask != null) {
            // Only removes pending runs; a run already in progress still finishes and reposts
            // itself.
            handler.removeCallbacks(reconnectTask);
        }
    }

    /**
     * Init location.
     */
    public void initLocation() {
        // Takes the shared client from AMapManager and only attaches this service as its listener;
        // starting the updates is not part of this method.
        locationClient = aMapManager.getLocationClient();
        locationClient.setLocationListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null fix and a non-zero error code are both failures: failCount grows and
        // NetworkEvent(4) is posted, while the last good point and motion data stay and keep being
        // uploaded.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // A good fix resets failCount, so the watchdog text returns to the listening or
                // off-duty text on its next run.
                failCount = 0;
                EventBus.getDefault().post(new NetworkEvent(3));
                // The fix itself travels in MapEvent(205) to subscribers.
                EventBus.getDefault().post(new MapEvent(205, aMapLocation));
                lastLocationTime = System.currentTimeMillis();
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The point, province and city are saved through userRepository for other screens
                // to read.
                userRepository.saveLatLng(currentLatLng);
                userRepository.saveProvince(aMapLocation.getProvince());
                String city = aMapLocation.getCity();
                // Drops one trailing 市 character, so a five-character name ending in it is saved
                // as its first four characters; a null city is saved as null.
                if (city != null && city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                userRepository.saveCity(city);
                bearing = aMapLocation.getBearing();
                altitude = aMapLocation.getAltitude();
                speed = aMapLocation.getSpeed();
                adCode = aMapLocation.getAdCode();
            } else {
                failCount++;
                EventBus.getDefault().post(new NetworkEvent(4));
                KLog.e("------定位失败，错误码：" + aMapLocation.getErrorCode());
            }
        } else {
            failCount++;
            EventBus.getDefault().post(new NetworkEvent(4));
            KLog.e("-----定位失败");
        }
    }

    /**
     * The interface Service ready listener.
     */
    public interface ServiceReadyListener {
        /**
         * On ready.
         */
        void onReady();
    }

    /**
     * Handle socket events.
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Runs on the main thread; arg1 to arg3 are untyped and cast per type, so a value of the
        // wrong type throws ClassCastException and a null unboxed to int or boolean throws
        // NullPointerException.
        switch (event.type) {
            case 1:
                KLog.e("===========开启长链接======");
                // Connects when no socket is open; with an open socket it refetches the user and
                // reconnects only if the token changed.
                if (client == null || !client.isOpen()) {
                    connect();
                } else {
                    userRepository.getUserInfo()
                            .compose(RxUtil.applySchedulers())
                            .subscribe((entity) -> handleDriverChanged(entity), (throwable) -> KLog.e(throwable));
                }
                break;
            case 2:
                KLog.e("===========断开长链接======");
                // Drops the socket and the foreground notice; the location client is left running.
                disconnect();
                stopForeground(true);
                break;
            case 101:
                KLog.e("===========获取专车最近一次上传的信息======");
                // Asks the server for the latest order mileage; the reply comes back as
                // GET_LOCATION_ORDER_RESPONSE and is reposted as OrderEvent(4).
                if (event.arg1 != null && client != null) {
                    client.sendGetLocationOrder((String) event.arg1);
                }
                break;
            case 102:
                KLog.e("===========设置专车里程信息======");
                if (event.arg1 != null) {
                    // The stored entity adds its passenger and mileage fields to later automatic
                    // uploads, and its point stands until the next good fix replaces
                    // currentLatLng.
                    orderEntity = (UploadOrderEntity) event.arg1;
                    currentLatLng = orderEntity.currentPoint;
                }
                break;
            case 103:
                // Later uploads no longer carry the entity's passenger, mileage, upload time and
                // accuracy.
                orderEntity = null;
                break;
            case 104:
                KLog.e("===========立即上传专车里程消息======");
                // Same as type 102 but sends at once; createUploadMessage returns null without
                // login details or a usable point, and sendLocation then sends nothing.
                if (event.arg1 != null) {
                    orderEntity = (UploadOrderEntity) event.arg1;
                    currentLatLng = orderEntity.currentPoint;
                    if (client != null)
                        client.sendLocation(createUploadMessage());
                }
                break;
            case 105:
                KLog.e("===========出车，允许发送定位位置======");
                // Connects only when there is no client at all, not when a client exists but is
                // closed.
                if (client == null) {
                    connect();
                }
                allowLocationUpload = (boolean) event.arg1;
                if (allowLocationUpload) {
                    showNotification("听单中，订单马上就来");
                } else {
                    showNotification("您已收车，点击出车开始听单");
                }
                break;
            case 106:
                KLog.e("===========设置订单号======");
                // These values go into every later automatic upload until a push changes them.
                orderStatus = (int) event.arg1;
                orderUuid = (String) event.arg2;
                break;
            case 108://发送专车定位数据
                KLog.e("===========SEND_POSITION======");
                // connect is asynchronous, so a client created here is not open yet and the isOpen
                // check below stops the send for this event.
                if (client == null) {
                    connect();
                }

                int bizStatus = (int) event.arg1;
                String positionType = (String) event.arg2;
                String uuid = (String) event.arg3;

                // For SJSB, logs in when the socket is open and marks ready, so the next location
                // response re-enables uploads and posts NetworkEvent(7); the send below then goes
                // out with type TEST.
                if ("SJSB".equals(positionType)) {
                    //上班发登录消息
                    if (client != null) {
                        if (client.isOpen()) {
                            client.sendLogin();
                        }
                        client.ready = true;
                    }
                    positionType = "TEST";
                }
                // For SJXB nothing is sent; automatic uploads stop until a type 105 event or a
                // later ready location response turns them back on.
                if ("SJXB".equals(positionType)) {//下班不再上传定位消息
                    allowLocationUpload = false;
                    showNotification("您已收车，点击出车开始听单");
                } else {
                    // Both returns drop the send silently; nothing retries it.
                    if (client == null || !client.isOpen()) {
                        return;
                    }
                    if (currentLatLng == null || currentLatLng.latitude == 0 || currentLatLng.longitude == 0) {
                        return;
                    }
                    // Built with the caller's bizStatus and uuid instead of the stored orderStatus
                    // and orderUuid.
                    UploadLocationMessage upload = buildLocationMessage(bizStatus, positionType, uuid);
                    client.sendLocation(upload);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A fetched token that differs from the one used at the last login, including a token cleared
     * by disconnect, forces a full reconnect, whose onOpen logs in again with the fresh details.
     */
    private void handleDriverChanged(DriverEntity driverEntity) {
        if (!driverEntity.token.equals(token)) {
            connect();
        }
    }


    /**
     * Gets the instance of the upload location message.
     *
     * @return the upload location message
     */
    public UploadLocationMessage createUploadMessage() {
        // Returns null until login details are applied, or when the point is missing or has a
        // latitude or longitude of exactly 0.
        if (driverUuid == null || currentLatLng == null || (currentLatLng.latitude == 0 || currentLatLng.longitude == 0)) {
            return null;
        }
        currentDriverUuid = driverUuid;
        String locationUuid = lastLocationTime + "";
        double distance = 0;
        if (lastLatLng != null) {
            // calculateLineDistance gives metres, divided here into kilometres: 250 m becomes
            // 0.25; the first upload, with no earlier point, sends 0.
            distance = AMapUtils.calculateLineDistance(currentLatLng, lastLatLng) / 1000f;
        }

        // Updated on every message built, so the distance is between consecutive uploads, not
        // consecutive fixes; without a new fix the same point yields 0.
        lastLatLng = currentLatLng;

        double lat = currentLatLng.latitude;
        double lng = currentLatLng.longitude;

        // The last two arguments are the stored orderStatus and the fixed "AUTO" tag, which
        // buildLocationMessage replaces with the caller's status and type.
        UploadLocationMessage upload = new UploadLocationMessage(locationUuid,
                currentDriverUuid,
                userRepository.getDriverType(),
                distance,
                lat,
                lng,
                bearing,
                speed,
                altitude,
                adCode,
                orderStatus,
                "AUTO");

        // These values are copied from the entity as the caller set them, not recomputed here.
        if (orderEntity != null) {
            upload.setPassengerUuid(orderEntity.passengerUuid);
            upload.setMileage(orderEntity.mileage);
            upload.setUploadTime(orderEntity.uploadTime);
            upload.setAccuracy(orderEntity.accuracy);
        }

        upload.setClientUuid(driverUuid);//车机号等于用户标识
        // Null when no order is current.
        upload.setOrderUuid(orderUuid);
        upload.setCarLevelType(carLevelType);
        return upload;
    }

    /**
     * Does no null checks itself: the type 108 caller has already checked currentLatLng, while
     * driverUuid is sent as it stands; distance is always 0 and lastLatLng is untouched, so the
     * next automatic upload still measures from the previous automatic point.
     */
    private UploadLocationMessage buildLocationMessage(int bizStatus, String positionType, String uuid) {

        String locationUuid = lastLocationTime + "";
        currentDriverUuid = driverUuid;
        UploadLocationMessage upload = new UploadLocationMessage();
        upload.setDriverUuid(currentDriverUuid);
        upload.setDriverType(userRepository.getDriverType());
        upload.setLat(currentLatLng.latitude);
        upload.setLng(currentLatLng.longitude);
        upload.setDistance(0.0);
        upload.setAngle(bearing);
        upload.setSpeed(speed);
        upload.setElevation(altitude);
        upload.setAreaCode(adCode);
        upload.setBizStatus(bizStatus);
        upload.setPositionType(positionType);
        upload.setOrderUuid(uuid);
        upload.setClientUuid(driverUuid);//车机号等于用户标识
        upload.setLocationUuid(locationUuid);
        upload.setCarLevelType(carLevelType);


        return upload;
    }

    /**
     * An inner class, so its callbacks read and write the service's fields directly; those
     * callbacks run on the library's thread, not the main thread.
     */
    class SocketClient extends WebSocketClient {
        /**
         * Equal to the watchdog period, so each watchdog run after a silent period counts as one
         * missed interval.
         */
        private static final int HEARTBEAT_TIMEOUT = 15 * 1000;

        /**
         * Set by every incoming message; checkHeartbeat only runs once a login response has
         * arrived, so it is set by then.
         */
        private long lastReceiveTime;
        /**
         * Heartbeats sent since the last incoming message; any message resets it.
         */
        private int heartbeatFailCount;
        /**
         * connected follows the last login response and closes; ready is set by an SJSB event and
         * consumed by the next location response.
         */
        private boolean connected = false, ready = false;

        /**
         * Instantiates a new Socket client.
         *
         * @param serverUri the server uri
         */
        private SocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            KLog.d("长链接已启动");
            connected = false;
            // Login waits for the user info, since applyDriverAndLogin stores the token and uuid
            // that login, heartbeats and uploads all reuse.
            userRepository.getUserInfo()
                    .compose(RxUtil.applySchedulers())
                    .subscribe((entity) -> applyDriverAndLogin(entity), (throwable) -> KLog.e(throwable));
        }

        @Override
        public void onMessage(String message) {
            KLog.e(JSON.toJSONString(message));
            // Any message, even one that fails to parse, counts as proof the link is alive.
            lastReceiveTime = System.currentTimeMillis();
            heartbeatFailCount = 0;
            if (!TextUtils.isEmpty(message)) {
                try {
                    // Parsed once into the base Message only to read its type, then parsed again
                    // into the concrete class for that type.
                    Message msg = JSON.parseObject(message, Message.class);
                    switch (msg.getType()) {
                        case PUSH:
                            KLog.e("------------------推送报文---\n" + message);
                            //推送信息，收到后回复服务器
                            String pushUuid = handlePush(JSON.parseObject(message, PushMessage.class));
                            if (!TextUtils.isEmpty(pushUuid)) {
                                sendPushResponse(pushUuid);
                            }
                            break;
                        case GET_LOCATION_ORDER_RESPONSE:
                            KLog.e("--------------------收到，最近一次专车里程信息的反馈报文\n" + message);
                            GetLocationOrderResponseMessage getLocationOrderResponseMessage = JSON.parseObject(message, GetLocationOrderResponseMessage.class);
                            EventBus.getDefault().post(new OrderEvent(4, getLocationOrderResponseMessage));
                            break;
                        case LOGIN_RESPONSE:
                            //登录反馈报文
                            KLog.e("-------------------收到，登录反馈报文\n" + message);
                            connected = JSON.parseObject(message, LoginResponseMessage.class).getSuccess();
                            if (connected) {
                                // A successful login resets reconnectCount, returning the watchdog
                                // text to normal; a refused login counts like a close.
                                reconnectCount = 0;
                                EventBus.getDefault().post(new NetworkEvent(5));
                            } else {
                                reconnectCount++;
                                EventBus.getDefault().post(new NetworkEvent(6));
                            }
                            break;
                        case HEART_BEAT:
                            KLog.e("-----收到，心跳反馈报文");
                            break;
                        case UPLOAD_LOCATION_RESPONSE:
                            KLog.e("------------------上传位置反馈报文---\n" + message);
                            // Only the first location response after an SJSB send re-enables
                            // automatic uploads and shows the listening text.
                            if (ready) {
                                EventBus.getDefault().post(new NetworkEvent(7));
                                ready = false;
                                allowLocationUpload = true;
                                showNotification("听单中，订单马上就来");
                            }
                            UploadLocationResponseMessage locationResponse = JSON.parseObject(message, UploadLocationResponseMessage.class);
                            // Only responses carrying an order uuid are forwarded, with the total
                            // fare passed through TypeUtils.doubleOrZero.
                            if (!TextUtils.isEmpty(locationResponse.getOrderUuid())) {
                                EventBus.getDefault().post(new OrderEvent(5, locationResponse.getOrderUuid(), TypeUtils.doubleOrZero(locationResponse.getTotalFare())));
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    reportError(e.toString(), e.getMessage());
                    KLog.e("解析数据出现异常");
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            KLog.e("----------长链接关闭");
            // Reconnection is left to the watchdog, which sees connected false on its next run and
            // calls connect.
            connected = false;
            reconnectCount++;
            EventBus.getDefault().post(new NetworkEvent(6));
            reportError(code + "", reason);
        }

        @Override
        public void onError(Exception ex) {
            KLog.e("-----------长链接出现异常");
            // Only reports the error; the connection state is changed by onClose.
            reportError(ex.toString(), ex.getMessage());
        }

        /**
         * The fields must be set before sendLogin, which reads token and driverUuid.
         */
        private void applyDriverAndLogin(DriverEntity entity) {
            token = entity.token;
            driverUuid = entity.uuid;
            carLevelType = entity.carLevelType;
            sendLogin();
        }

        /**
         * The push content is itself a JSON string inside the push message and is parsed a second
         * time here.
         */
        private String handlePush(PushMessage pushMessage) {
            String content = pushMessage.getContent();
            try {
                SocketPushContent socketPushContent = JSON.parseObject(content, SocketPushContent.class);

                //判断是否组单还是非组单
                if (socketPushContent.data != null) {
                    // Prefers a non-empty mainOrderUuid, else data.orderUuid, overwriting any
                    // top-level orderUuid: main "A" with order "B" gives "A".
                    socketPushContent.orderUuid = TextUtils.isEmpty(socketPushContent.data.mainOrderUuid) ? socketPushContent.data.orderUuid : socketPushContent.data.mainOrderUuid;
                }

                // With no opCode nothing is dispatched, but the push is still acknowledged.
                if (socketPushContent.opCode == null) return socketPushContent.pushUuid;

                switch (socketPushContent.opCode) {
                    case 1013:
                        KLog.e("-----订单已经被抢");
                        EventBus.getDefault().post(new OrderEvent(1013, socketPushContent));
                        break;
                    case 2000:
                        KLog.e("--------------可抢订单推送");
                        EventBus.getDefault().post(new OrderEvent(2000, socketPushContent));
                        // The popup is shown only with the screen locked and uploads allowed; for
                        // an ignored order filterNewOrder returns null instead of true, which ends
                        // the stream through its error callback, so the completion action that
                        // shows the popup does not run.
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext()) && allowLocationUpload) {
                            //锁屏时过滤已忽略的订单后弹出
                            orderRepository.ignoreList()
                                    .filter((list) -> filterNewOrder(socketPushContent, list))
                                    .compose(RxUtil.applySchedulers())
                                    .subscribe((list) -> KLog.e(list), (throwable) -> KLog.e(throwable), () -> showPopupOrder(socketPushContent));
                        }
                        break;
                    case 2001:
                        KLog.e("----------订单派送");
                        // The assigned order becomes the one sent with automatic uploads, with
                        // status 1.
                        orderUuid = socketPushContent.orderUuid;
                        orderStatus = 1;
                        EventBus.getDefault().post(new OrderEvent(2001, socketPushContent));
                        // The notification, wake-up and speech happen only with the keyguard
                        // locked; otherwise subscribers of the OrderEvent handle it.
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext())) {
                            KLog.e("-----锁屏订单派送");
                            Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                            intent.putExtra("ORDER_UUID", socketPushContent.orderUuid);
                            intent.putExtra("ASSIGN", true);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2001, notification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
                        }
                        break;
                    case 2002:
                        KLog.e("-----乘客取消订单");
                        // Order state is cleared only when data.hasDriver is null, and the same
                        // condition gates the notification.
                        if (socketPushContent.data.hasDriver == null) {
                            orderUuid = null;
                            orderStatus = 3;
                        }
                        EventBus.getDefault().post(new OrderEvent(2002, socketPushContent));
                        if ((ScreenUtil.isKeyguardLocked(getApplicationContext()) || ScreenUtil.isAppInBackground(getApplicationContext()))
                                && socketPushContent.data.hasDriver == null) {
                            Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                            intent.putExtra("ORDER_UUID", socketPushContent.orderUuid);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个订单已被乘客取消")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2002, notification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
                        }
                        break;
                    case 2003:
                        KLog.e("-----用户已支付");
                        EventBus.getDefault().post(new OrderEvent(2003, socketPushContent));
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext()) || ScreenUtil.isAppInBackground(getApplicationContext())) {
                            Intent intent = new Intent(SocketService.this, MyWalletActivity.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle(socketPushContent.data.content)
                                    .setContentText("点击查看")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            Random random = new Random();
                            // A random id from 0 to 99, so a later payment notice replaces an
                            // earlier one only when the ids match.
                            notificationManager.notify(random.nextInt(100), notification);
                            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                        }
                        break;
                    case 2004:
                        KLog.e("-----订单被改派");
                        // The reassigned order stops being sent with uploads.
                        orderUuid = null;
                        orderStatus = 3;
                        EventBus.getDefault().post(new OrderEvent(2004, socketPushContent));
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext()) || ScreenUtil.isAppInBackground(getApplicationContext())) {
                            Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                            intent.putExtra("ORDER_UUID", socketPushContent.orderUuid);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个订单已被改派给其他司机")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2004, notification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
                        }
                        break;
                    case 2005:
                        KLog.e("-----收到改派订单");
                        // Same as 2001 but the notification opens OrderPopupActivity.
                        orderUuid = socketPushContent.orderUuid;
                        orderStatus = 1;
                        EventBus.getDefault().post(new OrderEvent(2005, socketPushContent));
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext())) {
                            KLog.e("-----锁屏订单派送");
                            Intent intent = new Intent(SocketService.this, OrderPopupActivity.class);
                            intent.putExtra("ORDER_UUID", socketPushContent.orderUuid);
                            intent.putExtra("ASSIGN", true);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2005, notification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
                        }
                        break;
                    case 2006:
                        KLog.e("------乘客申请行程");
                        EventBus.getDefault().post(new OrderEvent(2006, socketPushContent));
                        break;
                    case 2007:
                        KLog.e("---------------订单匹配成功");
                        // The fare is converted with Double.valueOf; a failure lands in the catch
                        // below and the push is not acknowledged.
                        EventBus.getDefault().post(new OrderEvent(2007, Double.valueOf(socketPushContent.data.totalFare)));
                        break;
                    case 3004:
                        KLog.e("-----后台关闭订单");
                        orderUuid = null;
                        orderStatus = 3;
                        EventBus.getDefault().post(new OrderEvent(3004, socketPushContent));
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext()) || ScreenUtil.isAppInBackground(getApplicationContext())) {
                            Intent intent = new Intent(SocketService.this, OrderDetailActivity.class);
                            intent.putExtra("ORDER_UUID", socketPushContent.orderUuid);
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个订单已被管理员关闭")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(3004, notification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
                        }
                        break;
                    case 3006:
                        KLog.e("------后台匹配超时");
                        EventBus.getDefault().post(new OrderEvent(3006, socketPushContent));
                        break;
                    case 3007:
                        KLog.e("-----修改金额");
                        EventBus.getDefault().post(new OrderEvent(3007, Double.valueOf(socketPushContent.data.totalFare)));
                        break;
                    case 3100:
                        //停止发送定位信息
                        allowLocationUpload = false;
                        // Subscribers get the push data in UserEvent(4); uploads stay off until a
                        // type 105 event or a ready location response.
                        EventBus.getDefault().post(new UserEvent(4, socketPushContent.data));
                        break;
                    case 6001:
                        KLog.e("-----系统消息推送");
                        EventBus.getDefault().post(new MsgEvent(6001, socketPushContent.data));
                        if (ScreenUtil.isKeyguardLocked(getApplicationContext()) || ScreenUtil.isAppInBackground(getApplicationContext())) {
                            MessageVO messageVO = new MessageVO();
                            messageVO.title = socketPushContent.data.title;
                            messageVO.content = socketPushContent.data.content;
                            messageVO.linkUrl = socketPushContent.data.linkUrl;
                            messageVO.sendType = socketPushContent.data.msgSendType;
                            messageVO.status = 1;
                            Random random = new Random();
                            Intent intent = new Intent(SocketService.this, MessageDetailsActivity.class);
                            intent.putExtra("MESSAGE_DETAILS", messageVO);
                            // A random request code keeps this PendingIntent apart from earlier
                            // ones for the same activity, whose extras FLAG_UPDATE_CURRENT would
                            // otherwise replace.
                            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, random.nextInt(100), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle(socketPushContent.data.msgSendType == 1 ? socketPushContent.data.content : socketPushContent.data.title)
                                    .setContentText("点击查看详情")
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(random.nextInt(100), notification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            if (socketPushContent.data.msgSendType == 1) {
                                SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.content);
                            } else {
                                SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.title);
                            }
                        }
                        break;
                    default:
                        break;
                }
                KLog.d("\n" + content);
                // Returned for every parsed push, including opCodes with no case, so all of them
                // are acknowledged.
                return socketPushContent.pushUuid;
            } catch (Exception e) {
                reportError(e.toString(), e.getMessage());
                KLog.e("-----> 解析数据出现异常");
                e.printStackTrace();
            }
            // An empty uuid tells onMessage to send no acknowledgement.
            return "";
        }

        /**
         * Exact string match against the order uuid; returns null on a match, true otherwise.
         */
        private Boolean filterNewOrder(SocketPushContent content, List<String> ignoreList) {
            for (String ignoreOrderUuid : ignoreList) {
                if (ignoreOrderUuid.equals(content.orderUuid)) return null;
            }
            return true;
        }

        private void showPopupOrder(SocketPushContent socketPushContent) {
            KLog.e("----------锁屏可抢订单");
            Intent intent = new Intent(SocketService.this, OrderPopupActivity.class);
            intent.putExtra("ORDER_UUID", socketPushContent.orderUuid);
            intent.putExtra("ASSIGN", false);
            PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle(socketPushContent.data.report)
                    .setContentText("点击查看订单信息")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
            // Fixed id 2000, so a newer grab-order notice replaces the previous one.
            notificationManager.notify(2000, notification);
            ScreenUtil.wakeUpScreen(getApplicationContext());
            SpeechUtil.speakText(getApplicationContext(), socketPushContent.data.report);
        }

        /**
         * Send heart beat.
         */
        private void sendHeartBeat() {
            // driverUuid is used both as the message's own argument and as the client uuid.
            HeartBeatMessage message = new HeartBeatMessage(driverUuid);
            message.setClientUuid(driverUuid);
            String msg = JSON.toJSONString(message);
            send(msg);
            KLog.e("发送，心跳报文\n" + msg);
        }

        /**
         * Send login.
         */
        private void sendLogin() {
            // Uses the token and uuid stored by the last applyDriverAndLogin; the SJSB event also
            // calls this on an already open socket.
            LoginMessage message = new LoginMessage(LoginMessage.From.DRIVER);
            message.setToken(token);
            message.setClientUuid(driverUuid);
            String msg = JSON.toJSONString(message);
            send(msg);
            KLog.e("------------发送，登录报文");
        }

        /**
         * Milliseconds since the last incoming message.
         */
        private long timeSinceLastReceive() {
            return System.currentTimeMillis() - lastReceiveTime;
        }

        private void checkHeartbeat() {
            // Traced with 15-second runs: silent checks send heartbeats one, two and three; the
            // fourth silent check, with the count at 3, reconnects instead, about a minute after
            // the last message.
            if (timeSinceLastReceive() > HEARTBEAT_TIMEOUT) {
                if (heartbeatFailCount >= 3) {
                    SocketService.this.connect();
                    // The return skips the location send, since connect has just replaced this
                    // client.
                    return;
                } else {
                    heartbeatFailCount++;
                    sendHeartBeat();
                }
            }
            // Sent on every run with uploads allowed, whether or not a heartbeat went out.
            if (allowLocationUpload) {
                sendLocation(createUploadMessage());
            }
        }

        private void sendGetLocationOrder(String orderUuid) {
            // A null or empty uuid sends nothing.
            if (!TextUtils.isEmpty(orderUuid)) {
                GetLocationOrderMessage getLocationOrderMessage = new GetLocationOrderMessage(orderUuid);
                getLocationOrderMessage.setClientUuid(driverUuid);
                String msg = JSON.toJSONString(getLocationOrderMessage);
                send(msg);
                KLog.e("-----------------发送，获取最近一次上传的专车信息\n" + msg);
            }
        }

        private void sendLocation(UploadLocationMessage upload) {
            // A null message from createUploadMessage is skipped.
            if (upload != null) {
                String msg = JSON.toJSONString(upload);
                send(msg);
                KLog.e("-----------------发送，推送位置报文\n" + msg);
            }
        }

        private void sendPushResponse(String pushUuid) {
            // Acknowledges with success true and an empty text, carrying the token and driver
            // uuid.
            PushResponseMessage pushResponseMessage = new PushResponseMessage(pushUuid, true, "");
            pushResponseMessage.setClientUuid(driverUuid);
            pushResponseMessage.setToken(token);
            String msg = JSON.toJSONString(pushResponseMessage);
            send(msg);
            KLog.e("--------------发送，推送反馈报文");
        }
    }

}
