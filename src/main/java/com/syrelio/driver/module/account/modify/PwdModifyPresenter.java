/*
 * Runs the password-change and logout requests for the account screen through UserRepository and
 * reports progress and outcome back to the view. Each request is composed with
 * RxUtil.applySchedulers, switches the view's loading state on at subscription and calls
 * hideLoading once the stream terminates, on success or error. Logout first builds an
 * UploadLocationMessage from AMapManager's last location and locally stored driver data. It then
 * serialises that message to JSON with fastjson and sends it as extra data with the coordinates.
 */
package com.syrelio.driver.module.account.modify;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

/**
 * Presenter for the password screen; logout sends a logout with the last known position.
 */
public class PwdModifyPresenter extends BasePresenter implements PwdModifyContract.Presenter {
    /**
     * reqLogOut casts this object to Activity to read a string resource, so logout needs the view
     * to be an Activity, or the cast throws ClassCastException.
     */
    private final PwdModifyContract.View view;
    private final AMapManager aMapManager;
    private final UserRepository userRepository;

    @Inject
    public PwdModifyPresenter(PwdModifyContract.View view,UserRepository userRepository,AMapManager aMapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.aMapManager=aMapManager;
    }

    @Override
    public void changePassword(String newPw, String oldPw) {
        // Both passwords go through RandomUtil.encodeUrlSafe before leaving the device, so the repository
        // never receives the raw text.
        userRepository.resetPw(RandomUtil.encodeUrlSafe(oldPw), RandomUtil.encodeUrlSafe(newPw))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showResetPwLoading())
                .doAfterTerminate(view::hideLoading)
                .subscribe(this::onResetPwSuccess, this::onResetPwError);
    }

    final void showResetPwLoading() {
        view.setLoading(true);
    }

    final void onResetPwSuccess(String result) {
        // A successful reset leads to showReloginDialog on the view.
        view.showReloginDialog();
    }

    /**
     * The generic network-error resource is shown first through the base helper. Only the wrapped
     * cause is checked, not t itself: a RequestError there also shows its server error code and
     * message.
     */
    final void onResetPwError(Throwable t) {
        showErrorResourceOnViewWithRepository(t, R.string.network_error, view, userRepository);
        Throwable cause = t.getCause();
        if (cause instanceof RequestError) {
            RequestError se = (RequestError) cause;
            view.showError(se.getErrCode(), se.getMessage());
        }
    }

    @Override
    public void logout() {
        reqLogOut();
    }

    private  void reqLogOut() {
        // Latitude and longitude are read from AMapManager's last location, the same source that
        // supplies the area code below, so all three describe one position.
        LatLng latLng=new LatLng(aMapManager.getLastLocation().getLatitude(),aMapManager.getLastLocation().getLongitude());
        // Last known position is reported together with the logout request
        UploadLocationMessage locationMessage = new UploadLocationMessage();
        locationMessage.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        locationMessage.setBizStatus(3);
        locationMessage.setAreaCode(aMapManager.getLastLocation().getAdCode());
        locationMessage.setLat(latLng.latitude);
        locationMessage.setLng(latLng.longitude);
        locationMessage.setPositionType("SJXB");
        locationMessage.setDistance(0.0);
        locationMessage.setCarLevelType(userRepository.getCarLevelType());
        locationMessage.setClientUuid(userRepository.getLocalDriverUuid());
        locationMessage.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds becomes the decimal string id, e.g. 12345L becomes
        // "12345".
        locationMessage.setLocationUuid(System.currentTimeMillis() + "");
        locationMessage.setType(MessageType.UPLOAD_LOCATION);
        // The whole message, including the driver uuid, car level and area code, travels as one
        // JSON string in the logout request.
        String extData = JSON.toJSONString(locationMessage);
        // reqLogout takes longitude before latitude, the reverse of the LatLng constructor order
        // above.
        userRepository.reqLogout(latLng.longitude,latLng.latitude,extData)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLogoutLoading())
                .doAfterTerminate(view::hideLoading)
                .subscribe(this::onLogoutSuccess, this::handleGlobalError);
    }

    final void showLogoutLoading() {
        view.setLoading(true);
    }

    /**
     * Reached only after the logout request succeeds; a failure stays on this screen and goes to
     * handleGlobalError.
     */
    final void onLogoutSuccess(String s) {
        view.navigateToLogin();
    }

    /**
     * Unlike onResetPwError, this does not look for a RequestError cause, so logout failures show
     * only the generic network-error resource.
     */
    final void handleGlobalError(Throwable t) {
        showErrorResourceOnViewWithRepository(t, R.string.network_error, view, userRepository);
    }
}
