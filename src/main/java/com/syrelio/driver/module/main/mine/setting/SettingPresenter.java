/*
 * Supports the settings screen by keeping the screen-on flag in UserRepository and performing
 * logout. logout() builds an UploadLocationMessage from the last map location and stored driver
 * data, turns it into JSON, and sends it with the coordinates in the logout request. The request
 * runs on RxUtil's schedulers, shows loading on subscribe and hides it after it ends. On success
 * the view is told to open login; errors go to the shared handler with a network error text.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {

    private UserRepository userRepository;
    private final SettingContract.View view;
    private AMapManager mapManager;

    @Inject
    public SettingPresenter(SettingContract.View view, UserRepository userRepository, AMapManager aManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.mapManager = aManager;
    }

    @Override public boolean isScreenOn() {
        return userRepository.getScreenStatue();
    }

    @Override public void setScreenStatus(boolean isOn) {
        userRepository.setScreenStatue(isOn);
    }

    @Override
    public void logout() {
        // Latitude and longitude from the last location are sent twice: inside the JSON message
        // and as reqLogout's own arguments.
        LatLng chooseLatLng = new LatLng(mapManager.getLastLocation().getLatitude(), mapManager.getLastLocation().getLongitude());    //最后定位的经纬度
        UploadLocationMessage uploadLocationMessage = new UploadLocationMessage();
        // The view is cast to Activity to read a string resource, so this presenter needs a view
        // that is an Activity, as SettingActivity is.
        uploadLocationMessage.setAppid(((Activity) view).getString(R.string.yueyue_appkey));    //appid
        uploadLocationMessage.setBizStatus(4);    //司机业务状态
        uploadLocationMessage.setAreaCode(mapManager.getLastLocation().getAdCode());//区域code
        uploadLocationMessage.setDriverType(userRepository.getDriverType());
        uploadLocationMessage.setLat(chooseLatLng.latitude);    //纬度
        uploadLocationMessage.setLng(chooseLatLng.longitude);    //经度
        uploadLocationMessage.setPositionType("SJXB");    //位置类型
        uploadLocationMessage.setDistance(0.0);    //距离
        uploadLocationMessage.setCarLevelType(userRepository.getCarLevelType());    //车辆等级
        uploadLocationMessage.setClientUuid(userRepository.getLocalDriverUuid());    //客户端id
        // The same local driver uuid fills both the client id and the driver id.
        uploadLocationMessage.setDriverUuid(userRepository.getLocalDriverUuid());    //司机id
        // The current time in milliseconds, as a string, serves as this location's id.
        uploadLocationMessage.setLocationUuid(System.currentTimeMillis() + "");    //定位标识
        uploadLocationMessage.setType(MessageType.UPLOAD_LOCATION);
        String params = JSON.toJSONString(uploadLocationMessage);
        // doOnSubscribe shows loading when the request starts. doAfterTerminate hides it on
        // success or error, after the matching callback has run.
        userRepository.reqLogout(chooseLatLng.longitude, chooseLatLng.latitude, params).compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(view::hideLoading)
                .subscribe(this::onLogoutSuccess, this::handleGlobalError);
   }
    final void showLoading() {
        view.setLoading(true);
    }
    /**
     * The response string is ignored; any success leads to login.
     */
    final void onLogoutSuccess(String s) {
        view.navigateToLogin();
    }
    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }
}
