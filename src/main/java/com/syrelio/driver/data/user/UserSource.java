/*
 * Declares the driver account operations. Plain calls cover session data kept on the device, such
 * as city, province, login state and the stored and temp drivers. Observable-returning calls cover
 * everything answered by the server. UserRepository implements it and adds SP-backed settings
 * outside this interface, so code holding a UserSource cannot reach them.
 */
package com.syrelio.driver.data.user;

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
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

import rx.Observable;

/**
 * The driver's account: session state kept on the device and the account calls to the server.
 */
public interface UserSource {

    void setNetworkStatus(boolean networkStatus);

    void saveProvince(String province);

    void saveCity(String city);

    String getCity();

    String getProvince();

    boolean isLogin();

    /**
     * In UserRepository, this emits the stored driver when there is one; otherwise it emits the
     * server's driver, which is then stored.
     */
    Observable<DriverEntity> getUserInfo();

    int getCarLevelType();

    void setUserInfo(DriverEntity userInfo);

    /**
     * Returns nothing, so a caller cannot wait for the refresh to finish.
     */
    void refreshUserInfo();

    Observable<String> reqVerifyCode(String phone);

    Observable<String> sendCode(String phone);

    Observable<HomeEntity> reqWorkInfo();

    /**
     * Longitude comes before latitude; in UserRepository, a server reply also clears the device
     * session.
     */
    Observable<String> reqLogout(double lng, double lat, String uploadText);

    List<AddressVO> getHistoryAddr();

    String getLocalDriverUuid();

    Observable<String> uploadErrorMsg(String title, String content);

    Observable<AssessmentEntity> reqAssessment(String startTime, String endTime);

    Observable<List<CancelReasonEntity>> reqCancelMsg();

    Observable<EvaluateEntity> getEvaluates();

    Observable<List<CommentEntity>> getComments(int page);

    Observable<ShareEntity> getShareInfo();

    /**
     * In UserRepository, the returned driver is stored, and on a first login it is also kept as
     * the temp driver.
     */
    Observable<DriverEntity> reqLogin(String phone, String password);

    Observable<String> resetPwd(String phone, String code, String idcard, String password, int type);

    void setTempDriverEntity(DriverEntity driverEntity);

    /**
     * Returns the driver set by setTempDriverEntity or, in UserRepository, by a first login; it is
     * separate from the driver that getUserInfo returns.
     */
    DriverEntity getTempDriverEntity();

    Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String cashUuid);

    Observable<String> validate(String mobile, String idcard, int type);

    Observable<String> verifyCode(String phone, String code);

    Observable<String> resetPw(String oldPsw, String newPsw);

    Observable<String> withdrawal(String amount, String account, int withdrawalType, String password);

    Observable<List<WithdrawaleRecordEntity>> widthdrawalRecord(int page);

    Observable<List<FeedBackEntity>> getFeedbacks(int page);

    Observable<List<ProblemEntity>> getProblems();

    Observable<List<MessageEntity>> getMsgList(int page, int type);

    Observable<String> deleteMsg(String uuid);

    Observable<List<ComplainEntity>> reqComplainMsg();

    Observable<String> addFeedback(String content, String contact);

    /**
     * UpdateMsg has no fields, so only the arrival of an emission carries meaning.
     */
    Observable<UpdateMsg> updateMsg(String infoId, int status);

    Observable<String> deleteAll();

    Observable<BillEntity> reqBills(int page, int dateType, String start, String end, String type);
}
