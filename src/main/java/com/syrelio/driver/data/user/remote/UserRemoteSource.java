/*
 * Turns each user-related request into a DriverApi call and adds the device details the call
 * needs: the telephony device id, a model and release string, and the app version name.
 * Verification-code requests also get a timestamp and a signature built from the phone number and
 * that timestamp. Profile fetches reuse one shared Observable for three seconds, and
 * refreshUserInfo can discard it early. Methods that describe local state do nothing here and
 * return null, false or 0, because that state is kept by UserLocalSource.
 */
package com.syrelio.driver.data.user.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cynemex.utils.security.EncryptionUtil;
import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.common.AppConfig;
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
import com.syrelio.driver.data.user.UserSource;
import com.syrelio.driver.module.vo.AddressVO;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class UserRemoteSource implements UserSource {

    private final DriverApi mDriverApi;
    private final Context mContext;

    @Inject
    UserRemoteSource(DriverApi api, Context context) {
        mDriverApi = api;
        mContext = context;
    }

    /**
     * The remote source keeps no province, city, login or profile state, so this and the similar
     * setters below are no-ops, and the getters return null, false or 0.
     */
    @Override
    public void setNetworkStatus(boolean networkStatus) {
        // do nothing
    }

    @Override
    public void saveProvince(String province) {
        // do nothing
    }

    @Override
    public void saveCity(String city) {
        // do nothing
    }

    @Override
    public String getCity() {
        // do nothing
        return null;
    }

    @Override
    public String getProvince() {
        // do nothing
        return null;
    }

    @Override
    public boolean isLogin() {
        // do nothing
        return false;
    }

    @Override
    public Observable<DriverEntity> getUserInfo() {
        // the shared request is reused for 3 seconds
        if (mShareGetUserInfoObservable == null || mLastGetUserInfoStamp + 3000L < System.currentTimeMillis()) {
            // The stamp is taken when the shared Observable is created, not when the reply
            // arrives. Example: created at t=0, a call at t=2000 ms gets the same Observable and
            // one at t=3001 ms builds a new one; at exactly t=3000 the strict comparison still
            // reuses it.
            mLastGetUserInfoStamp = System.currentTimeMillis();
            // share() lets overlapping subscribers use one upstream request; once every subscriber
            // has finished, a later subscription to the same Observable starts the request again.
            mShareGetUserInfoObservable = mDriverApi.getUserInfo().share();
        }
        return mShareGetUserInfoObservable;
    }

    @Override
    public int getCarLevelType() {
        // do nothing
        return 0;
    }

    @Override
    public void setUserInfo(DriverEntity userInfo) {
        // do nothing
    }

    //误用注意：mShareGetUserInfoObservable只给getUserInfo使用
    private Observable<DriverEntity> mShareGetUserInfoObservable;
    /**
     * Wall-clock milliseconds when mShareGetUserInfoObservable was last created; read only by
     * getUserInfo.
     */
    private long mLastGetUserInfoStamp;

    @Override
    public void refreshUserInfo() {
        // Clearing the cached Observable makes the next getUserInfo build a new request whatever
        // the timestamp says.
        mShareGetUserInfoObservable = null;
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return mDriverApi.sendIdentifyCode(phone);
    }

    @Override
    public Observable<String> verifyCode(String phone, String code) {
        return mDriverApi.verifyIdentifyCode(phone, code);
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mDriverApi.getTaxiHome();
    }

    @Override
    public Observable<String> uploadErrorMsg(String title, String content) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // The current time is formatted in the device's default time zone.
        String time = format.format(System.currentTimeMillis());
        // The literal "PUSH" is sent as the second argument, followed by title, content, the id
        // from getDeviceId and the string from getOsVersion.
        return mDriverApi.uploadErrorLog(time, "PUSH", title, content, getDeviceId(), getOsVersion());
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        // do nothing
        return null;
    }

    @Override
    public String getLocalDriverUuid() {
        return null;
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String cityCode, String lineUuid) {
        return mDriverApi.getAssessment(cityCode, lineUuid);
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return mDriverApi.getCancelReasons();
    }

    @Override
    public Observable<String> reqLogout(double lng, double lat, String address) {
        return mDriverApi.logout(lng, lat, address);
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mDriverApi.getEvaluateData();
    }

    @Override
    public Observable<List<CommentEntity>> getComments(int page) {
        return mDriverApi.getCommentList(page);
    }

    @Override
    public Observable<ShareEntity> getShareInfo() {
        return mDriverApi.getShareInfo();
    }

    @Override
    public Observable<String> reqVerifyCode(String phone) {
        // The same millisecond timestamp string is sent with the request and used as noncestr
        // inside getClientSign, so the two values always match.
        String timestamp = System.currentTimeMillis() + "";
        return mDriverApi.getNewIdentify(phone, timestamp, getClientSign(phone, timestamp));
    }

    @Override
    public Observable<DriverEntity> reqLogin(String phone, String password) {
        HashMap<String, String> params = new HashMap<>();
        // Every value is sent as a string. type is the flavor index from AppConfig and deviceType
        // is the fixed "1". deviceToken is empty when getDeviceId fails, and appVersion falls back
        // to "1.0" in getVerName.
        params.put("type", AppConfig.getFlavorIndex() + "");
        params.put("mobile", phone);
        params.put("password", password);
        params.put("deviceType", "1");
        params.put("deviceToken", getDeviceId());
        params.put("deviceVersion", getOsVersion());
        params.put("appVersion", getVerName());

        return mDriverApi.login(params);
    }

    @Override
    public void setTempDriverEntity(DriverEntity driverEntity) {

    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return null;
    }

    @Override
    public Observable<String> resetPwd(String phone, String vcode, String idcard, String password, int type) {
        return mDriverApi.resetPassword(phone, vcode, idcard, password, type);
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return mDriverApi.getWithdrawalDetail(id);
    }

    @Override
    public Observable<String> validate(String userId, String newPhone, int i) {
        // Only userId and newPhone are forwarded; the int argument is not passed to the API.
        return mDriverApi.validateUser(userId, newPhone);
    }

    @Override
    public Observable<String> resetPw(String oldPsw, String newPsw) {
        // DriverApi.resetPasswordByOld is called with newPsw as its first argument and oldPsw as
        // its second.
        return mDriverApi.resetPasswordByOld(newPsw, oldPsw);
    }

    @Override
    public Observable<String> withdrawal(String amount, String account, int withdrawalType, String password) {
        return mDriverApi.withdrawCash(amount, account, withdrawalType, password);
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int type) {
        return mDriverApi.getCashRecords(type);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int pageNumber) {
        return mDriverApi.getFeedbackList(pageNumber);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return mDriverApi.getProblemTags();
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int page, int pageSize) {
        // The second argument reaches the API as the page size.
        return mDriverApi.getMessageList(page, pageSize);
    }

    @Override
    public Observable<String> deleteMsg(String uuid) {
        return mDriverApi.deleteHomeMessage(uuid);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mDriverApi.getComplainList();
    }

    @Override
    public Observable<String> addFeedback(String content, String contact) {
        return mDriverApi.addFeedback(content, contact);
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String infoId, int status) {
        return mDriverApi.updateMessage(infoId, status);
    }

    @Override
    public Observable<String> deleteAll() {
        return mDriverApi.deleteAllMessages();
    }

    @Override
    public Observable<BillEntity> reqBills(int currentPage, int pageNum, String beginTime, String endTime, String beginOrderId) {
        return mDriverApi.getBillList(currentPage, pageNum, beginTime, endTime, beginOrderId);
    }

    /**
     * Any exception from the telephony lookup is swallowed, such as a SecurityException when the
     * phone-state permission is missing, and a null id is mapped to "", so this never returns
     * null. SuppressLint only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    private String getDeviceId() {
        String id = "";
        try {
            TelephonyManager phoneMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            id = phoneMgr.getDeviceId();
        } catch (Exception ignored) {
        }
        return id == null ? "" : id;
    }

    private static String getOsVersion() {
        // Produces Build.MODEL, then " -- ", then the Android release number.
        return android.os.Build.MODEL + " -- " + android.os.Build.VERSION.RELEASE;
    }

    private String getVerName() {
        // "1.0" is returned when the package manager cannot find this app's own package; the
        // exception is only printed.
        String versionName = "1.0";
        try {
            String pkName = mContext.getPackageName();
            versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds "mobile=<phone>&noncestr=<stamp>&key=..." in that fixed order, passes it to
     * EncryptionUtil.a and upper-cases the result. The field order and the key text must stay
     * unchanged, or the resulting value changes.
     */
    private static String getClientSign(String phone, String stamp) {
        String sign = "mobile=" + phone;
        sign += "&noncestr=" + stamp;
        sign += "&key=YOUR_CLIENT_SIGN_KEY";

        return EncryptionUtil.a(sign).toUpperCase();
    }
}
