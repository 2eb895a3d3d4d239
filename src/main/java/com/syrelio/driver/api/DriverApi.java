/*
 * Declares the driver-side Retrofit calls as relative POST paths, each returning an RxJava
 * Observable of the typed response. Methods marked @FormUrlEncoded send their @Field values, or
 * every map entry in the case of login, as form fields named by the annotations and not by the
 * Java parameter names. The other methods send no fields. List calls take a nowPage number for
 * paging.
 */
package com.syrelio.driver.api;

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

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface DriverApi {
    /**
     * Login fields come entirely from the caller's map, whose keys become the form field names.
     */
    @FormUrlEncoded
    @POST("login/login.yueyue")
    Observable<DriverEntity> login(
            @FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("user/verifyCode.yueyue")
    Observable<String> verifyIdentifyCode(
            @Field("mobile") String mobile,
            @Field("identifyCode") String code);

    /**
     * Coordinates are sent as longitude then latitude, with the doubles written in their string
     * form.
     */
    @FormUrlEncoded
    @POST("token/work/on.yueyue")
    Observable<String> goOnWork(
            @Field("onWorkLng") double lng,
            @Field("onWorkLat") double lat,
            @Field("uploadText") String uploadText);

    @FormUrlEncoded
    @POST("token/work/off.yueyue")
    Observable<String> goOffWork(
            @Field("offWorkLng") double lng,
            @Field("offWorkLat") double lat,
            @Field("uploadText") String uploadText);

    /**
     * Logout sends its position under the onWorkLng and onWorkLat field names, the same names
     * goOnWork uses.
     */
    @FormUrlEncoded
    @POST("token/login/logout.yueyue")
    Observable<String> logout(
            @Field("onWorkLng") double lng,
            @Field("onWorkLat") double lat,
            @Field("uploadText") String uploadText);

    /**
     * type is the only field, and the response comes back as a raw String.
     */
    @FormUrlEncoded
    @POST("token/work/isWork.yueyue")
    Observable<String> checkWorkStatus(
            @Field("type") int type);

    @POST("token/order/taxi/home.yueyue")
    Observable<HomeEntity> getTaxiHome();

    @POST("token/user/info.yueyue")
    Observable<DriverEntity> getUserInfo();

    /**
     * The tag lists for problems, cancel reasons and complaints take no parameters and are each
     * parsed into a list.
     */
    @POST("tag/problem.yueyue")
    Observable<List<ProblemEntity>> getProblemTags();

    @FormUrlEncoded
    @POST("token/user/examination.yueyue")
    Observable<AssessmentEntity> getAssessment(
            @Field("startTime") String startTime,
            @Field("endTime") String endTime);

    @POST("tag/cancelMsg.yueyue")
    Observable<List<CancelReasonEntity>> getCancelReasons();

    /**
     * Two fields carry a type: dateType comes from the int parameter and type comes from billType.
     */
    @FormUrlEncoded
    @POST("token/accDetail/list.yueyue")
    Observable<BillEntity> getBillList(
            @Field("nowPage") int nowPage,
            @Field("dateType") int type,
            @Field("start") String start,
            @Field("end") String end,
            @Field("type") String billType);

    /**
     * The parameter day fills appointTimeStart, and club fills appointTimeEnd.
     */
    @FormUrlEncoded
    @POST("token/user/remind.yueyue")
    Observable<String> setRemind(
            @Field("remindType") int remindType,
            @Field("appointTimeStart") String day,
            @Field("appointTimeEnd") String club);

    @POST("tag/complain.yueyue")
    Observable<List<ComplainEntity>> getComplainList();

    @FormUrlEncoded
    @POST("token/accDetail/listCash.yueyue")
    Observable<List<WithdrawaleRecordEntity>> getCashRecords(
            @Field("nowPage") int nowPage);

    /**
     * The withdrawal is looked up by its cashUuid field.
     */
    @FormUrlEncoded
    @POST("token/user/cashInfo.yueyue")
    Observable<WithdrawalDetailsEntity> getWithdrawalDetail(
            @Field("cashUuid") String uuid);

    @POST("token/user/findEvaluateData.yueyue")
    Observable<EvaluateEntity> getEvaluateData();

    @FormUrlEncoded
    @POST("token/user/evaluate.yueyue")
    Observable<List<CommentEntity>> getCommentList(
            @Field("nowPage") int nowPage);

    /**
     * pageType is sent alongside nowPage.
     */
    @FormUrlEncoded
    @POST("token/message/list.yueyue")
    Observable<List<MessageEntity>> getMessageList(
            @Field("nowPage") int nowPage,
            @Field("pageType") int pageType);

    @POST("token/message/delAllMsg.yueyue")
    Observable<String> deleteAllMessages();

    @FormUrlEncoded
    @POST("token/message/update.yueyue")
    Observable<UpdateMsg> updateMessage(
            @Field("uuid") String uuid,
            @Field("status") int status);

    /**
     * Deletes one message by uuid, while deleteAllMessages takes no fields.
     */
    @FormUrlEncoded
    @POST("token/message/homeDel.yueyue")
    Observable<String> deleteHomeMessage(
            @Field("uuid") String uuid);

    /**
     * The new password goes first as newPsw, and the second parameter is sent as oldPsw.
     */
    @FormUrlEncoded
    @POST("token/user/resetByPsw.yueyue")
    Observable<String> resetPasswordByOld(
            @Field("newPsw") String newPsw,
            @Field("oldPsw") String password);

    /**
     * Resets a password by mobile, identifyCode and idcard, and type is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("user/reset.yueyue")
    Observable<String> resetPassword(
            @Field("mobile") String mobile,
            @Field("identifyCode") String identifyCode,
            @Field("idcard") String idcard,
            @Field("password") String password,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("identifyCode/send.yueyue")
    Observable<String> sendIdentifyCode(
            @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/validate.yueyue")
    Observable<String> validateUser(
            @Field("mobile") String mobile,
            @Field("idcard") String idcard);

    /**
     * noncestr and sign are sent exactly as the caller computed them; no signing happens here.
     */
    @FormUrlEncoded
    @POST("common/newIdentify")
    Observable<String> getNewIdentify(
            @Field("mobile") String mobile,
            @Field("noncestr") String noncestr,
            @Field("sign") String sign);

    @FormUrlEncoded
    @POST("token/feedback/list.yueyue")
    Observable<List<FeedBackEntity>> getFeedbackList(
            @Field("nowPage") int nowPage);

    /**
     * The feedback title and content go as two form fields.
     */
    @FormUrlEncoded
    @POST("token/feedback/add.yueyue")
    Observable<String> addFeedback(
            @Field("title") String title,
            @Field("content") String content);

    @POST("token/share/info.yueyue")
    Observable<ShareEntity> getShareInfo();

    /**
     * Parameter and field names differ here: payCash is sent as cash, account as collectAccount
     * and payType as collectType.
     */
    @FormUrlEncoded
    @POST("token/user/cash.yueyue")
    Observable<String> withdrawCash(
            @Field("cash") String payCash,
            @Field("collectAccount") String account,
            @Field("collectType") int payType,
            @Field("password") String password);

    /**
     * All six error-report values are strings, including the time and the terminal version.
     */
    @FormUrlEncoded
    @POST("token/uploadErrorMsg.yueyue")
    Observable<String> uploadErrorLog(
            @Field("errorTime") String time,
            @Field("errorModule") String module,
            @Field("errorType") String type,
            @Field("errorMsg") String msg,
            @Field("terminalId") String id,
            @Field("terminalVersion") String version);
}
