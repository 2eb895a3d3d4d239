/*
 * Sends a WeChat Pay request through the WeChat open SDK, using values copied from a WxpayInfo, or
 * posts PayEvent(3) when the installed app reports too low an API level. getInstance rebuilds the
 * shared static IWXAPI and an empty PayReq and registers the app id, so it must run before pay.
 * pay then fills that PayReq from the info and sends it. The request's later outcome is not
 * handled here.
 */
package com.syrelio.driver.module.pay;

import android.content.Context;

import com.cynemex.utils.Logger;
import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayUtils {
    private static Context context;
    private static IWXAPI wxApi;
    private static WxPayUtils instance;
    static PayReq payReq;
    private WxpayInfo payInfo;

    public static WxPayUtils getInstance(Context c) {
        // Every call overwrites the static context, API handle and request, so the last caller's
        // Context is the one in use.
        context = c;
        //商品appid赋值
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.wechatId);
        //PayReq命令订单请求对象赋值
        payReq = new PayReq();
        //商品appid注册到微信
        wxApi.registerApp(AppConfig.wechatId);
        if (instance == null) {
            synchronized (WxPayUtils.class) {
                if (instance == null) {
                    instance = new WxPayUtils();
                }
            }
        }
        return instance;
    }

    //调用微信sdk接口
    private void sendRequest() {
        //商品appid赋值
        wxApi.registerApp(AppConfig.wechatId);
        //发送支付请求，发起微信支付
        wxApi.sendReq(payReq);
    }

    //根据给定的payInfo填充信息
    private void fillRequest() {
        //把数据赋值到订单请求对象
        payReq.appId = payInfo.getAppid();//商品appid
        // Each field of the shared payReq is overwritten from payInfo, so no value from an earlier
        // payment carries over.
        payReq.partnerId = payInfo.getPartnerid();
        payReq.prepayId = payInfo.getPrepayid();
        payReq.packageValue = payInfo.getPkg();
        payReq.nonceStr = payInfo.getNoncestr();//随机字符串
        payReq.timeStamp = payInfo.getTimestamp();//时间戳
        payReq.sign = payInfo.getSign();

    }

    /**
     * 微信支付入口
     *
     * @param info 具体的3方需要的信息
     */
    public void pay(WxpayInfo info) {
        //判断info是否为空
        if (info == null) {
            // A null info is only logged; no PayEvent is posted in this case.
            Logger.warn("WxPayUtils--\u4f20\u5165\u7684WxpayInfo\u4e3a\u7a7a");
            return;
        }
        payInfo = info;
        //首先判断手机是否支持微信支付
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= PAY_SUPPORTED_SDK_INT;
        //微信手机终端支持微信支付功能
        if (isPaySupported) {
            // fillRequest must come first, since sendRequest sends payReq exactly as it stands.
            fillRequest();
            //调用微信Sdk接口
            sendRequest();
        } else {
            //提示用户的手机不支持微信支付
            ToastUtil.getInstance().show("\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u6216\u8005\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e");
            //返回支付结果
            EventBus.getDefault().post(new PayEvent(3));
        }
    }

    /**
     * The minimum value that wxApi.getWXAppSupportAPI() must reach for the request to be sent;
     * anything lower posts PayEvent(3).
     */
    private static final int PAY_SUPPORTED_SDK_INT = 570425345;
}
