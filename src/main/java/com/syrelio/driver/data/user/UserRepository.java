/*
 * Implements UserSource as a singleton over three stores. The local source holds the logged-in
 * driver and session data, the remote source makes account calls to the server, and SP holds
 * settings read and written directly here. Most interface methods forward to one source.
 * getUserInfo reads the local driver before asking the server, reqLogin stores the returned
 * driver, and reqLogout clears the session once the server replies. The public methods outside the
 * interface keep small values under fixed SP keys: driver type, last position, per-order mileage,
 * screen and volume settings, and the last account.
 */
package com.syrelio.driver.data.user;

import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.config.LoginStatus;
import com.syrelio.driver.data.entity.AssessmentEntity;
import com.syrelio.driver.data.entity.BillEntity;
import com.syrelio.driver.data.entity.CancelReasonEntity;
import com.syrelio.driver.data.entity.CommentEntity;
import com.syrelio.driver.data.entity.ComplainEntity;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.entity.EvaluateEntity;
import com.syrelio.driver.data.entity.FeedBackEntity;
import com.syrelio.driver.data.entity.HomeEntity;
import com.syrelio.driver.data.entity.MessageEntity;
import com.syrelio.driver.data.entity.ProblemEntity;
import com.syrelio.driver.data.entity.ShareEntity;
import com.syrelio.driver.data.entity.UpdateMsg;
import com.syrelio.driver.data.entity.WithdrawalDetailsEntity;
import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;
import com.syrelio.driver.data.entity.LatLngPoint;
import com.syrelio.driver.data.entity.Mileage;
import com.syrelio.driver.data.user.local.UserLocalSource;
import com.syrelio.driver.data.user.remote.UserRemoteSource;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * The driver's account. Session state lives in the local source and in SP, account calls go to
 * the server.
 */
@Singleton
public class UserRepository implements UserSource {
    /**
     * Keys into SP; changing one makes values saved under the old key unreadable on apps already
     * installed.
     */
    private static final String KEY_DRIVER_TYPE = "driver_type";
    private static final String KEY_LAT_LNG = "last_lat_lng";
    /**
     * A prefix joined with an order uuid, giving one key per order; for example, order abc is
     * stored under mileage-abc.
     */
    private static final String KEY_MILEAGE = "mileage-";
    private static final String KEY_SCREEN_ON = "screen_on";
    private static final String KEY_VOLUME = "system_volume_size";
    private static final String KEY_ACCOUNT = "account";

    /**
     * Set once by the constructor; because the class is a singleton, every caller shares these
     * stores.
     */
    private UserLocalSource mLocalSource;
    private UserRemoteSource mRemoteSource;
    private SP mSP;

    @Inject
    public UserRepository(UserLocalSource localSource, UserRemoteSource remoteSource, SP sp) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
        mSP = sp;
    }

    @Override
    public void setNetworkStatus(boolean networkStatus) {
        mLocalSource.setNetworkStatus(networkStatus);
    }

    @Override
    public void saveProvince(String province) {
        mLocalSource.saveProvince(province);
    }

    @Override
    public void saveCity(String city) {
        mLocalSource.saveCity(city);
    }

    @Override
    public String getCity() {
        return mLocalSource.getCity();
    }

    @Override
    public String getProvince() {
        return mLocalSource.getProvince();
    }

    /**
     * Answered from device state alone, with no server check.
     */
    @Override
    public boolean isLogin() {
        return mLocalSource.isLogin();
    }

    /**
     * A null cached driver is filtered out, so having no driver and having a null one both lead to
     * the server call. Once that driver is stored through setUserInfo, later calls can be served
     * locally. An error from the local source is passed on with no fallback.
     */
    @Override
    public Observable<DriverEntity> getUserInfo() {
        // The cached driver answers first; without one the server is asked and its answer cached.
        return mLocalSource.getUserInfo()
                .filter(driver -> driver != null)
                .switchIfEmpty(mRemoteSource.getUserInfo().doOnNext(mLocalSource::setUserInfo));
    }

    @Override
    public int getCarLevelType() {
        return mLocalSource.getCarLevelType();
    }

    @Override
    public void setUserInfo(DriverEntity userInfo) {
        mLocalSource.setUserInfo(userInfo);
    }

    /**
     * Calls the local source first, then the remote one. Nothing is returned, so callers cannot
     * wait for either to finish.
     */
    @Override
    public void refreshUserInfo() {
        mLocalSource.refreshUserInfo();
        mRemoteSource.refreshUserInfo();
    }

    @Override
    public Observable<String> reqVerifyCode(String phone) {
        return mRemoteSource.reqVerifyCode(phone);
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return mRemoteSource.sendCode(phone);
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mRemoteSource.reqWorkInfo();
    }

    /**
     * logout runs in doOnNext, so the device session is cleared only after the server emits a
     * reply to a subscribed call. A failed server call leaves the driver logged in locally.
     */
    @Override
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        return mRemoteSource.reqLogout(lng, lat, uploadText).doOnNext(s -> logout());
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        return mLocalSource.getHistoryAddr();
    }

    @Override
    public String getLocalDriverUuid() {
        return mLocalSource.getLocalDriverUuid();
    }

    @Override
    public Observable<String> uploadErrorMsg(String title, String content) {
        return mRemoteSource.uploadErrorMsg(title, content);
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String startTime, String endTime) {
        return mRemoteSource.reqAssessment(startTime, endTime);
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return mRemoteSource.reqCancelMsg();
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mRemoteSource.getEvaluates();
    }

    @Override
    public Observable<List<CommentEntity>> getComments(int page) {
        return mRemoteSource.getComments(page);
    }

    @Override
    public Observable<ShareEntity> getShareInfo() {
        return mRemoteSource.getShareInfo();
    }

    /**
     * The saving sits in doOnNext, so it runs only for a subscribed call and before the subscriber
     * gets the driver. Every login replaces the stored driver; only an isFirst equal to
     * LoginStatus.IS_FIRST also sets the temp driver.
     */
    @Override
    public Observable<DriverEntity> reqLogin(String phone, String password) {
        // A first login keeps the driver aside for the first-login screen.
        return mRemoteSource.reqLogin(phone, password).doOnNext(driver -> {
            mLocalSource.setUserInfo(driver);
            if (driver.isFirst == LoginStatus.IS_FIRST) {
                mLocalSource.setTempDriverEntity(driver);
            }
        });
    }

    @Override
    public Observable<String> resetPwd(String phone, String code, String idcard, String password, int type) {
        return mRemoteSource.resetPwd(phone, code, idcard, password, type);
    }

    /**
     * The temp driver is kept apart from the stored driver; reqLogin sets it on a first login, and
     * this method sets it directly.
     */
    @Override
    public void setTempDriverEntity(DriverEntity driverEntity) {
        mLocalSource.setTempDriverEntity(driverEntity);
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return mLocalSource.getTempDriverEntity();
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String cashUuid) {
        return mRemoteSource.getWithdrawalInfo(cashUuid);
    }

    @Override
    public Observable<String> validate(String mobile, String idcard, int type) {
        return mRemoteSource.validate(mobile, idcard, type);
    }

    @Override
    public Observable<String> verifyCode(String phone, String code) {
        return mRemoteSource.verifyCode(phone, code);
    }

    @Override
    public Observable<String> resetPw(String oldPsw, String newPsw) {
        return mRemoteSource.resetPw(oldPsw, newPsw);
    }

    /**
     * amount and password go to the server as given; nothing is checked or stored here.
     */
    @Override
    public Observable<String> withdrawal(String amount, String account, int withdrawalType, String password) {
        return mRemoteSource.withdrawal(amount, account, withdrawalType, password);
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int page) {
        return mRemoteSource.widthdrawalRecord(page);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return mRemoteSource.getFeedbacks(page);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return mRemoteSource.getProblems();
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int page, int type) {
        return mRemoteSource.getMsgList(page, type);
    }

    @Override
    public Observable<String> deleteMsg(String uuid) {
        return mRemoteSource.deleteMsg(uuid);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mRemoteSource.reqComplainMsg();
    }

    @Override
    public Observable<String> addFeedback(String content, String contact) {
        return mRemoteSource.addFeedback(content, contact);
    }

    /**
     * UpdateMsg has no fields, so an emission only tells the caller that the call finished.
     */
    @Override
    public Observable<UpdateMsg> updateMsg(String infoId, int status) {
        return mRemoteSource.updateMsg(infoId, status);
    }

    @Override
    public Observable<String> deleteAll() {
        return mRemoteSource.deleteAll();
    }

    @Override
    public Observable<BillEntity> reqBills(int page, int dateType, String start, String end, String type) {
        return mRemoteSource.reqBills(page, dateType, start, end, type);
    }

    /**
     * Driver type 2 (special car) uses the "specialOrder" order API; until one is saved, the type
     * of this build is used, the same one that login sends.
     */
    public int getDriverType() {
        // The build's index is read on each call while nothing is saved, so the value follows the
        // build until saveDriverType stores one.
        return mSP.getInt(KEY_DRIVER_TYPE, AppConfig.getFlavorIndex());
    }

    public void saveDriverType(int driverType) {
        mSP.put(KEY_DRIVER_TYPE, driverType);
    }

    /**
     * The position is stored as a LatLngPoint and rebuilt into a LatLng here; null means nothing
     * has been saved yet.
     */
    public LatLng getLatLng() {
        LatLngPoint point = mSP.getObject(KEY_LAT_LNG, LatLngPoint.class);
        return point == null ? null : new LatLng(point.getLat(), point.getLng());
    }

    /**
     * latLng must not be null, because its fields are read directly; only latitude and longitude
     * are kept.
     */
    public void saveLatLng(LatLng latLng) {
        mSP.putObject(KEY_LAT_LNG, new LatLngPoint(latLng.latitude, latLng.longitude));
    }

    public Mileage getMileage(String orderUuid) {
        return mSP.getObject(KEY_MILEAGE + orderUuid, Mileage.class);
    }

    /**
     * The key comes from the mileage's own order uuid, so getMileage and cleanMileage must be
     * given that same uuid; for example, uuid abc is stored under mileage-abc.
     */
    public void saveMileage(Mileage mileage) {
        mSP.putObject(KEY_MILEAGE + mileage.getOrderUuid(), mileage);
    }

    /**
     * Clears by writing null under the same per-order key that saveMileage used.
     */
    public void cleanMileage(String orderUuid) {
        mSP.putObject(KEY_MILEAGE + orderUuid, null);
    }

    /**
     * No default is passed, so a missing key gives SP's own default.
     */
    public boolean getScreenStatue() {
        return mSP.getBoolean(KEY_SCREEN_ON);
    }

    public void setScreenStatue(boolean screenOn) {
        mSP.put(KEY_SCREEN_ON, screenOn);
    }

    /**
     * The speech volume, 0-100: the media volume in percent that the launch screen saved.
     */
    public int getXFVolumeSize() {
        // Returns 50 until saveXFVolumeSize stores a value.
        return mSP.getInt(KEY_VOLUME, 50);
    }

    /**
     * No range check: any int is stored as given, including values outside 0-100.
     */
    public void saveXFVolumeSize(int volume) {
        mSP.put(KEY_VOLUME, volume);
    }

    /**
     * Gives an empty string, not null, when no account was saved.
     */
    public String getAccount() {
        return mSP.getString(KEY_ACCOUNT, "");
    }

    public void saveAccount(String phone) {
        mSP.putString(KEY_ACCOUNT, phone);
    }

    /**
     * Forgets the token and the driver, so the next start opens the login screen, and closes the
     * screens that listen for it.
     */
    public void logout() {
        // Order matters: token first, then local driver state, then the event, so listeners of the
        // UserEvent see a session that is already cleared.
        RetrofitRequestTool.saveToken(mSP, null);
        // Called with zero coordinates and null text; its result is not used.
        mLocalSource.reqLogout(0, 0, null);
        mLocalSource.refreshUserInfo();
        EventBus.getDefault().post(new UserEvent(2));
    }
}
