/*
 * Keeps the driver's session state in memory: province, city, cached profile, login token and a
 * network flag. It uses the injected SP for the login token and for a temporary driver entity, and
 * LitePal for saved addresses. It implements UserSource alongside the remote source, but its
 * request-style methods return null, except reqLogout, which clears the cached token and returns
 * an empty Observable. isLogin loads the token from SP lazily, and getCarLevelType depends on
 * setUserInfo having run first. Reading getHistoryAddr also trims the stored address table to ten
 * rows.
 */
package com.syrelio.driver.data.user.local;

import android.text.TextUtils;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.cynemex.utils.TypeUtils;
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

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.litepal.crud.DataSupport;

import rx.Observable;

public class UserLocalSource implements UserSource {
    private SP mSP;

    private String mProvince;
    private String mCity;
    private DriverEntity mUserInfo;
    /**
     * Cached copy of the login token; null or empty means it has not been read yet or was cleared
     * by reqLogout, and isLogin then reads it again from mSP.
     */
    private String token;
    private boolean mIsDisconnect;

    private DriverEntity mTempDriverEntity;

    private static final String DRIVER_TYPE = "dirver_type";
    /**
     * Key under which setTempDriverEntity writes and getTempDriverEntity reads the temporary
     * driver entity in mSP.
     */
    private static final String DRIVER_INFO = "driver_info";//临时存放状态
    private static final String ONGOING = "ongoing";

    @Inject
    public UserLocalSource(SP sp) {
        this.mSP = sp;
    }


    @Override
    public void setNetworkStatus(boolean networkStatus) {
        mIsDisconnect = networkStatus;
    }

    @Override
    public void saveProvince(String province) {
        this.mProvince = province;
    }

    @Override
    public void saveCity(String city) {
        this.mCity = city;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public boolean isLogin() {
        // SP is consulted only while no token is cached, so after one successful read later calls
        // use the field. An empty stored token leaves the field empty, and the next call checks SP
        // again.
        if (TextUtils.isEmpty(token)) {
            token = RetrofitRequestTool.getToken(mSP);
        }

        return !TextUtils.isEmpty(token);
    }

    @Override
    public Observable<DriverEntity> getUserInfo() {
        // Wraps whatever is cached, including null before setUserInfo or after refreshUserInfo;
        // nothing is fetched here.
        return Observable.just(mUserInfo);
    }

    @Override
    public int getCarLevelType() {
        // Precondition: setUserInfo must have stored a non-null entity, otherwise this
        // dereferences null and throws NullPointerException.
        return mUserInfo.carLevelType;
    }

    @Override
    public void setUserInfo(DriverEntity userInfo) {
        this.mUserInfo = userInfo;
    }

    @Override
    public void refreshUserInfo() {
        // Dropping the cached entity makes getLocalDriverUuid return an empty string until
        // setUserInfo is called again.
        mUserInfo = null;
    }

    @Override
    public Observable<String> reqVerifyCode(String phone) {
        // Like the other request methods here apart from reqLogout, this returns null instead of
        // an Observable, so a caller must not subscribe to this source's result directly.
        return null;
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return null;
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return null;
    }

    @Override
    public Observable<String> reqLogout(double lng, double lat, String address) {
        // Only the cached token is cleared, so the next isLogin reads it from mSP again.
        // Observable.empty completes without emitting a value.
        token = null;
        return Observable.empty();
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        List<AddressVO> list = DataSupport.findAll(AddressVO.class);
        // Keeps at most the last 10 entries of the list LitePal returns. With 13 stored rows,
        // count is 3, so the first three are deleted from the database and removed from the list,
        // leaving 10.
        int count = list.size() - 10;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Index 0 is used each time because removing the head shifts the next surplus
                // entry into that position.
                list.get(0).delete();
                list.remove(0);
            }
        }

        // Reversing puts the entry that came last from findAll first; with 10 or fewer rows
        // nothing is deleted and only this reversal applies.
        Collections.reverse(list);
        return list;
    }

    @Override
    public String getLocalDriverUuid() {
        // Returns an empty string when no profile is cached; otherwise the uuid goes through
        // TypeUtils.stringOrEmpty.
        return mUserInfo == null ? "" : TypeUtils.stringOrEmpty(mUserInfo.uuid);
    }

    @Override
    public Observable<String> uploadErrorMsg(String title, String content) {
        return null;
    }

    @Override
    public Observable<AssessmentEntity> reqAssessment(String cityCode, String lineUuid) {
        return null;
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return null;
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return null;
    }

    @Override
    public Observable<List<CommentEntity>> getComments(int page) {
        return null;
    }

    @Override
    public Observable<ShareEntity> getShareInfo() {
        return null;
    }

    @Override
    public Observable<DriverEntity> reqLogin(String phone, String password) {
        return null;
    }

    @Override
    public Observable<String> resetPwd(String phone, String vCode, String idcard, String password, int type) {
        return null;
    }

    @Override
    public void setTempDriverEntity(DriverEntity driverEntity) {
        // Unlike the profile in mUserInfo, this entity is handed to mSP under DRIVER_INFO rather
        // than kept in a field of this object.
        mSP.putObject(DRIVER_INFO, driverEntity);
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        // Reads back what setTempDriverEntity stored under the same key, requested as a
        // DriverEntity.
        return mSP.getObject(DRIVER_INFO, DriverEntity.class);
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return null;
    }

    @Override
    public Observable<String> validate(String userId, String newPhone, int i) {
        return null;
    }

    @Override
    public Observable<String> verifyCode(String userId, String code) {
        return null;
    }

    @Override
    public Observable<String> resetPw(String userId, String password) {
        return null;
    }

    @Override
    public Observable<String> withdrawal(String amount, String account, int withdrawalType, String password) {
        return null;
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int type) {
        return null;
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return null;
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        return null;
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(int page, int type) {
        return null;
    }

    @Override
    public Observable<String> deleteMsg(String uuid) {
        return null;
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return null;
    }

    @Override
    public Observable<String> addFeedback(String content, String contact) {
        return null;
    }

    @Override
    public Observable<UpdateMsg> updateMsg(String infoId, int status) {
        return null;
    }

    @Override
    public Observable<String> deleteAll() {
        return null;
    }

    @Override
    public Observable<BillEntity> reqBills(int currentPage, int pageNum, String beginTime, String endTime, String beginOrderId) {
        return null;
    }
}
