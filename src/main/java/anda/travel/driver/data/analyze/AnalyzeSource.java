package anda.travel.driver.data.analyze;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;

/**
 * Records order logs and driving points locally and uploads them as files.
 */
public interface AnalyzeSource {

    /**
     * 同步当前的 mOrderUuid 及 mOrderStatus
     *
     * @param orderUuid   订单ID
     * @param orderStatus 订单状态
     */
    void syncOrderInfo(String orderUuid,int orderStatus);

    /**
     * 插入普通日志
     * @param logType 日志类型
     * @param content 日志内容
     */
    void insertCommonLog(int logType, String content);

    /**
     * 插入行驶中的线路日志
     * @param naviLocation AMapNaviLocation 对象
     */
    void insertNaviPointLog(AMapNaviLocation naviLocation);

    /**
     * 插入定位位置点
     * @param aMapLocation AMapLocation 对象
     */
    void insertLocationPointLog(AMapLocation aMapLocation);

    /**
     * 上传文件
     * @param orderUuid 订单ID
     * @param filePath 文件的路径
     */
    void uploadFile(String orderUuid ,String filePath);

    /**
     * 插入导航结果
     * @param orderUuid 订单ID
     * @param startLatLng 开始位置坐标
     * @param targetLatLng 目标位置坐标
     * @param naviMode 导航方式
     */
    void insertNaviResult(String orderUuid, LatLng startLatLng,
                          LatLng targetLatLng, int naviMode);

    /**
     * 上传行驶数据
     * @param orderUuid 订单ID
     */
    void uploadNaviResultData(String orderUuid);

    /**
     * 上传日志
     */
    void uploadLogData();

    /**
     * 上传日志文件
     * @param time 日志文件的生成时间
     */
    void uploadLogFile(long time);

    /**
     * 避免频繁上传，规定日志上传的时间间隔，如果不需要上传则返回 false
     */
    boolean needUploadLog();
}
