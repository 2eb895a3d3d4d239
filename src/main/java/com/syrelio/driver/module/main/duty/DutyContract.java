package com.syrelio.driver.module.main.duty;

import android.content.Context;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * DutyContract.java - 上下班接口
 */
public interface DutyContract {

  /**
   * Implemented by the fragment. The presenter reports every duty and readiness change through
   * these callbacks instead of touching widgets itself.
   */
  interface View extends IBaseView<Presenter> {

    /**
     * A Fragment returns null here while it is not attached, so callers must not hold on to the
     * result.
     */
    Context getContext();

    /**
     * 显示连接中
     */
    void showConnecting();

    /**
     * 打开订单弹窗
     *
     * @param orderType      订单类型
     * @param shouldSpeaking true语音播报
     */
    void showOrderPopup(String orderType, boolean shouldSpeaking);

    /**
     * 网络状态
     *
     * @param networkReady true可用，false无网络
     */
    void setNetworkReady(boolean networkReady);

    /**
     * GPS状态
     *
     * @param gpsReady true打开的，false关闭
     */
    void setGpsReady(boolean gpsReady);

    /**
     * Socket服务状态
     *
     * @param socketReady true服务正常，false服务异常
     */
    void setSocketReady(boolean socketReady);

    /**
     * 接单状态
     */
    void onDutyStarted();

    /**
     * 停单状态
     */
    void onDutyStopped();
  }

  interface Presenter extends IBasePresenter {

    /**
     * 上班
     */
    void goOnDuty();

    /**
     * 下班
     */
    void goOffDuty();

    /**
     * @param orderType      订单类型
     * @param shouldSpeaking 是否语音播报文字
     */
    void openOrderPopup(String orderType, boolean shouldSpeaking);

    /**
     * Runs on every resume while the socket service is already running, or once the service
     * reports ready. It can therefore be called many times.
     */
    void requestDutyStatus();
  }
}
