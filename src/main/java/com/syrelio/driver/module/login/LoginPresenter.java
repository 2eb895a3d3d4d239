/*
 * Drives the login screen: it validates the phone and password form, sends the login request and
 * routes the driver onward, fills in the city from a reverse-geocoded last location, and loads
 * config entries to show the agreement. Each request runs through RxUtil.applySchedulers and
 * reports back through the LoginContract.View passed to the constructor. configRepository is set
 * only by field injection after construction, so showAgreement needs that injection done first.
 * onUIEvent receives events only between registerEventBus and unregisterEventBus calls.
 */
package com.syrelio.driver.module.login;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.utils.text.RegUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.config.LoginStatus;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.DriverEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.UIEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {
    @Inject
    ConfigRepository configRepository;
    @Inject
    AMapManager aMapManager;
    private LoginContract.View view;
    private UserRepository userRepository;

    /**
     * configRepository stays null here until members injection runs. aMapManager is set both here
     * and by field injection, and the injected field value replaces this one.
     */
    @Inject
    public LoginPresenter(LoginContract.View view, UserRepository userRepository, AMapManager aMapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void setLoginMode(int loginMode) {
        // The mode is stored as the driver type, and getDriverType reads it back from the same
        // repository.
        userRepository.saveDriverType(loginMode);
    }


    @Override
    public void locateCity() {
        // Calls getLastLocation twice and dereferences each result, so it assumes a last fix
        // already exists.
        LatLng latLng = new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude());
        // Only the city from the reverse-geocode result reaches the view. A failure shows the
        // generic R.string.error message instead.
        aMapManager.geocodeSearch(latLng).compose(RxUtil.applySchedulers())
                .subscribe(rs -> {
                    RegeocodeAddress result = (RegeocodeAddress) rs;
                    setCityFromAddress(result);
                }, e -> {
                    handleLocationError((Throwable) e);
                });

    }

    @Override
    public void login(String phone, String psd, boolean isAgree) {
        // Checks run in order and only the first failure shows a toast. For example, a valid phone
        // with an empty password and no agreement shows only login_empty_pwd. The request is sent
        // only when all four checks pass.
        if (TextUtils.isEmpty(phone)) {
            showToastResource(R.string.login_empty_phone);
        } else if (!RegUtils.isPhoneNumber(phone)) {
            showToastResource(R.string.login_error_phone);
        } else if (TextUtils.isEmpty(psd)) {
            showToastResource(R.string.login_empty_pwd);
        } else if (!isAgree) {
            showToastResource(R.string.login_not_agree);
        } else {
            // Phone and password both go through RandomUtil.encodeUrlSafe before the request; the raw phone is
            // still what is saved and passed on after success.
            userRepository.reqLogin(RandomUtil.encodeUrlSafe(phone),
                    RandomUtil.encodeUrlSafe(psd))
                    .compose(RxUtil.applySchedulers())
                    .doOnSubscribe(() -> view.setLoading(true))
                    .doAfterTerminate(() -> view.hideLoading())
                    .subscribe(rs -> {
                        // The loading state was set on subscribe, and doAfterTerminate hides it
                        // after either success or error.
                        DriverEntity entity = (DriverEntity) rs;
                        handleLoginResult(phone, entity);
                    }, e -> {
                        // Errors are routed through handleLoginError, which gives one error code
                        // its own dialog.
                        handleLoginError((Throwable) e);
                    });
        }
    }

    @Override
    public String getCachedPhone() {
        // Holds a value only after saveAccount has run, either from a non-first login or from a
        // direct call.
        return userRepository.getAccount();
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    @Override
    public void showAgreement() {
        // Fetches the config list again on every call, with no cached-data check, and shows the
        // same loading state as login.
        configRepository.variable()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.setLoading(true))
                .doAfterTerminate(() -> view.hideLoading())
                .subscribe(rs -> saveConfigs((List) rs), e -> handleNetworkError((Throwable) e));
    }

    private void handleLoginResult(String phone, DriverEntity entity) {
        // A first-time driver goes to the identity screen and the phone is not saved. Any other
        // isFirst value saves the phone and opens the main screen.
        if (entity.isFirst == LoginStatus.IS_FIRST) {
            view.navigateToIdentity(phone);
        } else {
            saveAccount(phone);
            view.navigateToMain();
        }
    }

    private void handleNetworkError(Throwable throwable) {
        // Gives the same network_error handling that login errors get, apart from code 10012.
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    private void setCityFromAddress(RegeocodeAddress result) {
        view.setCity(result.getCity());

    }

    private void saveConfigs(List result) {
        // The unchecked cast of the raw list means a non-ConfigEntity element fails in the loop,
        // not here.
        List<ConfigEntity> data = result;
        for (ConfigEntity entity : data) {
            // Calls equals on entity.key, so a null key throws. Keys other than the four matched
            // are skipped, and a duplicate key calls the matching save again.
            if (entity.key.equals("about")) {
                configRepository.saveAbout(entity.valule);
            }
            if (entity.key.equals("priceRules")) {
                configRepository.savePriceRules(entity.valule);
            }
            if (entity.key.equals("ruleExplain")) {
                configRepository.saveRuleExplain(entity.valule);
            }
            if (entity.key.equals("userAgreement")) {
                configRepository.saveAgress(entity.valule);
            }
        }
        // Reads the agreement back from the repository, not from the list. If the list has no
        // userAgreement entry, the previously stored value is shown.
        view.showAgreement(configRepository.getAgress());
    }

    void handleLoginError(Throwable throwable) {
        // Only a RequestError carries an error code. Every other throwable falls through to the
        // generic message.
        if (throwable instanceof RequestError) {
            RequestError e = (RequestError) throwable;
            // error code 10012 is shown to the user in a dialog
            if (e.getErrCode() == 10012) {
                view.showBanDialog(e.getMessage());
                // Returning here keeps the generic network error from also being shown.
                return;
            }
        }
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    void handleLocationError(Throwable throwable) {
        // Uses R.string.error and no repository, unlike the network error paths.
        showErrorResourceOnView(throwable, R.string.error, view);
    }

    @Override
    public void saveAccount(String phone) {
        // Called after a successful non-first login and also callable through the contract.
        userRepository.saveAccount(phone);
    }

    public void registerEventBus() {
        // Must be balanced by unregisterEventBus. EventBus rejects registering the same instance
        // twice.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        switch (event.type) {
            case 1:
                view.clearPassword();
                break;
        }
    }
}
