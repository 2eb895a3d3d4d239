/*
 * Keeps driving diagnostics in the local LitePal database and sends them to the server in two
 * batches. syncOrderInfo sets an order id and status that are shared state, and every later insert
 * of a common log, navigation point or location point is stamped with them. uploadNaviResultData
 * collects one order's three record types into a single JSON file, and uploadFile then sends it
 * and removes that order's navigation points. uploadLogData drops AnalyzeLog rows older than two
 * days and writes the rest to a timestamped text file. uploadLogFile rebuilds that file name from
 * the same time, sends the file and deletes the logs it covered. needUploadLog limits this to
 * about once an hour, using the time that uploadLogFile stores.
 */
package anda.travel.driver.data.analyze;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.LogCommon;
import anda.travel.driver.data.entity.LogLocationPoint;
import anda.travel.driver.data.entity.LogNaviPoint;
import anda.travel.driver.data.entity.LogUploadData;
import anda.travel.network.RetrofitUtil;
import anda.travel.network.entity.AnalyzeLog;
import anda.travel.utils.DateUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.NetworkUtil;
import anda.travel.utils.RxUtil;
import anda.travel.utils.SP;
import anda.travel.utils.file.FileUtil;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;

/**
 * <p>
 * 日志分析数据：
 * 1、本地存储普通日志、导航点、定位点
 * 2、将日志及行驶数据写入文件并上传到服务器
 */

@Singleton
public class AnalyzeRepository implements AnalyzeSource {

    /**
     * Each directory path ends in a separator, so a file name can be appended directly.
     */
    private static final String ANALYZE_FILE_PATH = Environment.getExternalStorageDirectory() +
            File.separator + "ANDA" + File.separator + "analyze" + File.separator;
    private static final String ANALYZE_FILE_PATH2 = Environment.getExternalStorageDirectory() +
            File.separator + "ANDA" + File.separator + "line" + File.separator;
    /**
     * uploadNaviResultData writes each order's JSON file here, named by the order uuid plus .txt.
     */
    private static final String ANALYZE_FILE_PATH3 = Environment.getExternalStorageDirectory() +
            File.separator + "ANDA" + File.separator + "navi" + File.separator;
    /**
     * Holds the combined log text files that uploadLogData builds and uploadLogFile sends
     * afterwards.
     */
    private static final String ANALYZE_FILE_PATH4 = Environment.getExternalStorageDirectory() +
            File.separator + "ANDA" + File.separator + "log" + File.separator;
    /**
     * One hour in milliseconds is 3,600,000. DAY is 86,400,000, and 2 * DAY (172,800,000) still
     * fits in an int before it is subtracted from a long.
     */
    private static final int HOUR = 1000 * 60 * 60;
    private static final int DAY = HOUR * 24;
    /**
     * 命名文件的时间格式
     */
    private static final String FORMAT_FILE_NAME = "yyyy_MM_dd_HH_mm_ss";
    /**
     * Goes in front of the formatted time in log file names. uploadLogData and uploadLogFile must
     * build the name the same way so that the path sent matches the path written.
     */
    private static final String PREFIX = "android_";

    /*常规消息*/
    public static final int COMMON = 1;
    /*司机操作*/
    public static final int OPERATE = 2;
    /*生命周期*/
    public static final int LIFE_RECYCLE = 3;
    /*异常*/
    public static final int EXCEPTION = 4;

    DriverApi mDriverApi;
    /*局部存储*/
    SP mSP;
    /*标记的订单ID*/
    private String mOrderUuid;
    /*标记的订单状态*/
    private int mOrderStatus;
    /**
     * A new navigation upload cancels a previous one that is still running, and this field is set
     * back to null when the pipeline completes.
     */
    private Subscription mNaviSub;
    /**
     * Plays the same role for the log upload pipeline in uploadLogData.
     */
    private Subscription mLogSub;

    @Inject
    public AnalyzeRepository(DriverApi driverApi, SP sp) {
        mDriverApi = driverApi;
        mSP = sp;
    }

    @Override
    public void syncOrderInfo(String orderUuid, int orderStatus) {
        // Every insert method stamps its record with these two values, so call this whenever the
        // current order changes. Before the first call they are null and 0.
        this.mOrderUuid = orderUuid;
        this.mOrderStatus = orderStatus;
    }

    @Override
    public void insertCommonLog(int logType, String content) {
        String logTitle;
        // Values outside 1 to 3, EXCEPTION included, fall to the default title. For example, type
        // 7 is saved with the exception title but still stores 7 as its type.
        switch (logType) {
            case COMMON:
                logTitle = "常规信息";
                break;
            case OPERATE:
                logTitle = "司机操作";
                break;
            case LIFE_RECYCLE:
                logTitle = "生命周期";
                break;
            default:
                logTitle = "异常";
                break;
        }

        //本地存储
        LogCommon log = new LogCommon(
                mOrderUuid,
                DateUtil.a(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"), logType, logTitle, content, mOrderStatus);
        // Saved through LitePal. uploadNaviResultData later finds these rows by the same order id.
        log.save();
        Logger.e(log.toString());
    }

    @Override
    public void insertNaviPointLog(AMapNaviLocation naviLocation) {
        LogNaviPoint point = new LogNaviPoint();
        point.setOrderUuid(mOrderUuid);
        point.setOrderStatus(mOrderStatus);
        // With no coordinate, the lat,lng string is simply left unset. When there is one, it is
        // latitude then longitude, joined by a comma.
        if (naviLocation.getCoord() != null) {
            point.setLatLng(naviLocation.getCoord().getLatitude() + ","
                    + naviLocation.getCoord().getLongitude());
        }
        point.setAltitude(naviLocation.getAltitude());
        point.setSpeed(naviLocation.getSpeed());
        point.setMatchStatus(naviLocation.getMatchStatus());
        //数据时间
        point.setPointTime(DateUtil.a(naviLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
        //存储时间
        point.setLocalTime(DateUtil.a(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        point.setAccuracy(naviLocation.getAccuracy());
        // Navigation points are the only record type that uploadFile deletes after the server
        // responds.
        point.save();
    }

    @Override
    public void insertLocationPointLog(AMapLocation aMapLocation) {
        // A null fix is ignored and no record is written.
        if (aMapLocation == null) return;
        LogLocationPoint point = new LogLocationPoint();
        point.setOrderUuid(mOrderUuid);
        point.setOrderStatus(mOrderStatus);
        point.setLatLng(aMapLocation.getLatitude() + ","
                + aMapLocation.getLongitude());
        point.setAltitude(aMapLocation.getAltitude());
        point.setSpeed(aMapLocation.getSpeed());
        //数据时间
        point.setPointTime(DateUtil.a(aMapLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
        //存储时间
        point.setLocalTime(DateUtil.a(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        point.setAccuracy(aMapLocation.getAccuracy());
        point.setGpsAccuracy(aMapLocation.getGpsAccuracyStatus());
        point.setLocationType(aMapLocation.getLocationType());
        point.setLocationQuality(aMapLocation.getLocationQualityReport().getAdviseMessage());
        point.setProvider(aMapLocation.getProvider());
        point.setSatellites(aMapLocation.getSatellites());
        point.setErrorCode(aMapLocation.getErrorCode());
        point.setErrorInfo(aMapLocation.getErrorInfo());

        point.save();
        Logger.e(point.toString());
    }

    @Override
    public void uploadFile(String orderUuid, String filePath) {
        Logger.e("(#AnalyzeRepository #uploadFile) orderUuid = " + orderUuid);
        Logger.e("(#AnalyzeRepository #uploadFile) filePath = " + filePath);
        // uploadNaviResultData passes an empty path when writing its JSON file failed, so nothing
        // is sent in that case.
        if (TextUtils.isEmpty(filePath)) return;
        MultipartBody.Part file = RetrofitUtil.getRequestPartFile("logFile", new File(filePath));
        mDriverApi.a(RetrofitUtil.getRequestBody(orderUuid), file)
                .a(RxUtil.a())
                .b(response -> {
                    Logger.e("(#AnalyzeRepository #uploadFile) 上传成功！");
                    // Only this order's navigation points are removed. Its common logs and
                    // location points stay in the database.
                    int delete = DataSupport.deleteAll(LogNaviPoint.class,
                            "orderUuid = ?", orderUuid);
                    Logger.e("-----> 删除" + delete + "项");
                }, (Throwable error) -> {
                    Logger.e("(#AnalyzeRepository #uploadFile) 出现异常！\n原因：" + error.getMessage());
                });
    }

    @Override
    public void insertNaviResult(String orderUuid, LatLng beginLatLng, LatLng endLatLng, int naviMode) {
        Logger.b("-----> insertNaviResult() 触发");
        if (TextUtils.isEmpty(orderUuid) || beginLatLng == null || endLatLng == null)return;


    }

    @Override
    public void uploadNaviResultData(String orderUuid) {
        Logger.b("-----> uploadNaviResultData() 触发");
        // Cancelling the earlier run keeps navigation pipelines from overlapping, so mNaviSub
        // always refers to the latest one.
        if (mNaviSub != null) mNaviSub.unsubscribe();
        mNaviSub = Observable.a(orderUuid)
                .r(id -> {
                    // All three record types are gathered by order id into one LogUploadData, and
                    // the next step serializes it as a whole.
                    List<LogCommon> commons = DataSupport.where("orderUuid = ?", id).find(LogCommon.class);
                    List<LogNaviPoint> naviPoints = DataSupport.where("orderUuid = ?", id).find(LogNaviPoint.class);
                    List<LogLocationPoint> locationPoints = DataSupport.where("orderUuid = ?", id).find(LogLocationPoint.class);
                    //新建要上传的数据对象
                    LogUploadData uploadData = new LogUploadData(id);
                    //初始化要上传的数据对象
                    uploadData.naviPoints = naviPoints;
                    uploadData.commons = commons;
                    uploadData.locationPoints = locationPoints;
                    return uploadData;
                })
                .r(uploadData -> {
                    //对象转JSON字符串
                    String jsonStr = JSON.toJSONString(uploadData);
                    Logger.b("-----> uploadNaviResultData() jsonStr = \n" + jsonStr);
                    //JSON字符串保存到本地文件
                    String filePath = ANALYZE_FILE_PATH3 + uploadData.uuid + ".txt";
                    boolean isWritten = FileUtil.b(filePath, jsonStr);
                    Logger.b("-----> uploadNaviResultData() isWritten = " + isWritten);
                    // An empty string marks a failed write, and uploadFile returns early when it
                    // receives one.
                    return isWritten ? filePath : "";
                })
                .a(RxUtil.a())
                .b((String path) -> {
                    //文件提交到服务器
                    uploadFile(orderUuid, path);
                }, e -> {
                    Logger.b("-----> uploadNaviResultData() 报错：" + e.getMessage());
                }, () -> {
                    Logger.b("-----> uploadNaviResultData() 执行结束！");
                    // Clearing the field means the next call does not cancel a subscription that
                    // has already finished.
                    if (mNaviSub != null) {
                        mNaviSub.unsubscribe();
                        mNaviSub = null;
                    }
                });
    }

    @Override
    public void uploadLogData() {
        Logger.b("-----> uploadLogData() 触发");
        if (mLogSub != null) mLogSub.unsubscribe();
        // Returning here comes before the pipeline, so when this check fails the old logs are not
        // purged either.
        if (!NetworkUtil.b(Application.getContext())) return;
        mLogSub = Observable.a("")
                .r((val) -> {
                    //1、删除两天前的日志
                    long twoDaysAgo = System.currentTimeMillis() - 2 * DAY;
                    // Logs with a time at or before now minus 172,800,000 ms are deleted before
                    // reading, so the file holds about the last two days at most.
                    DataSupport.deleteAll(AnalyzeLog.class, "time <= ?", String.valueOf(twoDaysAgo));
                    //2、数据库查找信息，创建文件，存起来
                    List<AnalyzeLog> analyzeLogs = DataSupport.findAll(AnalyzeLog.class);
                    if (analyzeLogs == null || analyzeLogs.isEmpty()) {
                        // Throwing here ends the step before any file is created or any time is
                        // returned, so an empty table leads to no upload.
                        throw new Error("无日志需要上传");
                    }
                    //保存到文件的文件名和上传成功后删除数据库中的日志的判定条件time
                    long time = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_FILE_NAME);
                    String fileName = PREFIX + sdf.format(time);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < analyzeLogs.size(); i++) {
                        AnalyzeLog log = analyzeLogs.get(i);
                        // Each entry is written as the bracketed time, the bracketed title and the
                        // content, then a blank line. Entry times use the same underscore pattern
                        // as the file name.
                        String strTime = sdf.format(log.getTime());
                        //组装日志内容
                        stringBuilder.append("[" + strTime + "] ");
                        stringBuilder.append("[" + log.getTitle() + "] ");
                        stringBuilder.append(log.getContent());
                        stringBuilder.append("\n\n");
                        Logger.e("-----> time=" + log.getTime()
                                + "\nstrTime=" + strTime
                                + " title=" + log.getTitle()
                                + " content=" + log.getContent());
                    }
                    boolean isWritten = FileUtil.b(ANALYZE_FILE_PATH4 + fileName + ".txt", stringBuilder.toString());
                    Logger.e("-----> isWritten = " + isWritten);
                    if (!isWritten) {
                        // A failed write also ends the step, so uploadLogFile is never given a
                        // file that was not written.
                        throw new Error("保存数据失败！");
                    }
                    return time;
                })
                .a(RxUtil.a())
                .b((Long time) -> {
                    //文件提交到服务器
                    uploadLogFile(time);
                }, e -> {
                    Logger.b("-----> uploadLogData() 报错：" + e.getMessage());
                }, () -> {
                    Logger.b("-----> uploadLogData() 执行结束！");
                    if (mLogSub != null) {
                        mLogSub.unsubscribe();
                        mLogSub = null;
                    }
                });
    }

    /**
     * 上传指定时间生成的日志文件，成功后删除该时间之前的日志及文件
     *
     * @param time 日志文件的生成时间
     */
    @Override
    public void uploadLogFile(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_FILE_NAME);
        // The exact name is rebuilt from the given time. A time other than the one used when
        // writing gives a path to a file that was never created here.
        String fileName = PREFIX + sdf.format(time);
        String filePath = ANALYZE_FILE_PATH4 + fileName + ".txt";
        //标记下次上传
        mSP.a("LOG_UPLOAD_TIME", System.currentTimeMillis());
        MultipartBody.Part file = RetrofitUtil.getRequestPartFile("logFile", new File(filePath));
        mDriverApi.b(RetrofitUtil.getRequestBody(fileName), file)
                .a(RxUtil.a())
                .b(response -> {
                    Logger.e("-----> 上传成功！");
                    // Only logs at or before the file's creation time are deleted, so entries
                    // logged while the upload was running are kept for the next file.
                    int delete = DataSupport.deleteAll(AnalyzeLog.class, "time <= ?", String.valueOf(time));
                    Logger.e("-----> 删除" + delete + "个日志！");
                    FileUtil.i(filePath);
                }, (Throwable error) -> {
                    Logger.e("-----> 出现异常！\n原因：" + error.getMessage());
                });
    }

    @Override
    public boolean needUploadLog() {
        Long lastTime = mSP.e("LOG_UPLOAD_TIME");
        // Because of Math.abs, a stored time more than an hour in the future also counts. For
        // example, a value 30 minutes old gives 1,800,000, which is not above 3,600,000, so the
        // result is false.
        long dValue = System.currentTimeMillis() - lastTime;
        return Math.abs(dValue) > HOUR;
    }

}
